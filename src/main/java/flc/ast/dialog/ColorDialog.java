/*
 * Lets the user pick a color in three ways: red, green and blue seek bars, a six-digit hex text
 * field, or a grid of sixteen preset swatches. The red, green and blue fields hold the seek-bar
 * values. Each change to them rewrites both the preview and the hex field, and the text watcher
 * repaints the preview whenever the field holds exactly six characters. The confirm button and a
 * swatch tap both dismiss the dialog and, if a listener is set, pass it a color string that starts
 * with #.
 */
package flc.ast.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import flc.ast.bean.FrameBean;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;

import app.adapter.FrameAdapter;
import app.binding.ColorDialogBinding;

public class ColorDialog extends BaseSmartDialog<ColorDialogBinding> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnItemClickListener {

    /**
     * Two uppercase hex digits per channel, e.g. red 255, green 128, blue 0 gives FF8000.
     */
    private static final String COLOR_STRING_FORMAT = "%02X%02X%02X";
    private OnColorSelectedListener listener;
    private int red;
    private int green;
    private int blue;
    private List<FrameBean> mFrameBeanList;
    private FrameAdapter mFrameAdapter;
    private int tmpFramePos; // 上一次选中下标

    public ColorDialog(Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_color;
    }

    @Override
    public void initView(View view) {
        // Starts at pure red; the seek bars, preview and hex field below are all set from these
        // three values, so they agree from the start.
        red = 255;
        green = 0;
        blue = 0;
        mFrameBeanList = new ArrayList<>();
        tmpFramePos = 0; // 默认选择第一个

        mDataBinding.redSeekBar.setProgress(red);
        mDataBinding.greenSeekBar.setProgress(green);
        mDataBinding.blueSeekBar.setProgress(blue);
        mDataBinding.ivColorShow.setBackgroundColor(Color.rgb(red, green, blue));
        mDataBinding.etColor.setText(String.format(COLOR_STRING_FORMAT, red, green, blue));
        mDataBinding.ivColorConfirm.setOnClickListener(this);
        // The seek-bar and text listeners are attached only after the starting values are set, so
        // those assignments fire no callbacks.
        mDataBinding.redSeekBar.setOnSeekBarChangeListener(this);
        mDataBinding.greenSeekBar.setOnSeekBarChangeListener(this);
        mDataBinding.blueSeekBar.setOnSeekBarChangeListener(this);

        mDataBinding.etColor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a full six-character code is parsed, so partial input while typing leaves
                // the preview unchanged.
                if (s.length() == 6) {
                    StringBuilder colorCode = new StringBuilder("#");
                    colorCode.append(s);
                    mDataBinding.ivColorShow.setBackgroundColor(Color.parseColor(colorCode.toString()));
                }

                // The confirm icon switches between two images depending on whether the field is
                // empty.
                if (s.length() != 0) {
                    mDataBinding.ivColorConfirm.setImageResource(R.drawable.aqued2);
                } else {
                    mDataBinding.ivColorConfirm.setImageResource(R.drawable.aquedhui);
                }
            }
        });

        // Eight columns, so the sixteen swatches fill two rows.
        mDataBinding.rvColor.setLayoutManager(new GridLayoutManager(getContext(), 8));
        mFrameAdapter = new FrameAdapter();
        mDataBinding.rvColor.setAdapter(mFrameAdapter);
        mFrameAdapter.setOnItemClickListener(this);
        getFrameData();

    }

    private void getFrameData() {
        mFrameBeanList.add(new FrameBean("#000000"));
        mFrameBeanList.add(new FrameBean("#FFFFFF"));
        mFrameBeanList.add(new FrameBean("#FF0000"));
        mFrameBeanList.add(new FrameBean("#00FF00"));
        mFrameBeanList.add(new FrameBean("#0000FF"));
        mFrameBeanList.add(new FrameBean("#FFFF00"));
        mFrameBeanList.add(new FrameBean("#00FFFF"));
        mFrameBeanList.add(new FrameBean("#FF00FF"));
        mFrameBeanList.add(new FrameBean("#808080"));
        mFrameBeanList.add(new FrameBean("#C0C0C0"));
        mFrameBeanList.add(new FrameBean("#800000"));
        mFrameBeanList.add(new FrameBean("#008000"));
        mFrameBeanList.add(new FrameBean("#000080"));
        mFrameBeanList.add(new FrameBean("#808000"));
        mFrameBeanList.add(new FrameBean("#800080"));
        mFrameBeanList.add(new FrameBean("#008080"));

        mFrameAdapter.setList(mFrameBeanList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivColorConfirm) {
            String colorCode = mDataBinding.etColor.getText().toString();
            // Empty input and input shorter than six characters each show their own toast and keep
            // the dialog open; six or more characters dismiss it.
            if (TextUtils.isEmpty(colorCode)) {
                ToastUtils.showShort(R.string.et_color_tips);
            } else if (colorCode.length() < 6) {
                ToastUtils.showShort(R.string.color_tips2);
            } else {
                dismiss();
                if (listener != null) {
                    // The listener receives the code with a leading #, e.g. FF8000 becomes
                    // #FF8000; the dialog is dismissed even when no listener is set.
                    colorCode = "#" + colorCode;
                    listener.onColorSelected(colorCode);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.redSeekBar) {
            // Only the channel whose bar moved is updated; the other two keep their values.
            red = progress;
            mDataBinding.redTv.setText(red + "");
        } else if (seekBar.getId() == R.id.greenSeekBar) {
            green = progress;
            mDataBinding.greenTv.setText(green + "");
        } else if (seekBar.getId() == R.id.blueSeekBar) {
            blue = progress;
            mDataBinding.blueTv.setText(blue + "");
        }

        mDataBinding.ivColorShow.setBackgroundColor(Color.rgb(red, green, blue));
        // Writing the hex field also triggers the text watcher, which parses the same six digits
        // and sets the preview again.
        mDataBinding.etColor.setText(String.format(COLOR_STRING_FORMAT, red, green, blue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FrameBean frameBean = mFrameAdapter.getItem(position);
        // The earlier swatch loses its mark before the tapped one is marked, so the grid shows one
        // choice.
        mFrameAdapter.getItem(tmpFramePos).setSelected(false);
        frameBean.setSelected(true);
        tmpFramePos = position;
        mFrameAdapter.notifyDataSetChanged();
        // The hex field gets the swatch color without its #, e.g. #808000 becomes 808000, which is
        // the six-digit form the watcher parses.
        mDataBinding.etColor.setText(frameBean.getFrameColor().replace("#", ""));
        mDataBinding.ivColorShow.setBackgroundColor(Color.parseColor(frameBean.getFrameColor()));

        // A swatch tap closes the dialog at once with no confirm step; the listener gets the color
        // with its #.
        dismiss();
        if (listener != null) {
            listener.onColorSelected(frameBean.getFrameColor());
        }
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per pick, after the dialog has been dismissed.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(String color);
    }
}
