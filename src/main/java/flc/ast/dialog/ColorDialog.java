package flc.ast.dialog;

import baseadapter.BaseAdapter;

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

import listener.ItemClickListener;

import flc.ast.bean.FrameBean;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseSmartDialog;

import app.adapter.FrameAdapter;
import app.binding.ColorDialogBinding;

public class ColorDialog extends BaseSmartDialog<ColorDialogBinding> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ItemClickListener {

    private static final String COLOR_STRING_FORMAT = "";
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
        red = 255;
        green = 0;
        blue = 0;
        mFrameBeanList = new ArrayList<>();
        tmpFramePos = 0; // 默认选择第一个

        mDataBinding.h.setProgress(red);
        mDataBinding.d.setProgress(green);
        mDataBinding.a.setProgress(blue);
        mDataBinding.g.setBackgroundColor(Color.rgb(red, green, blue));
        mDataBinding.c.setText(String.format(COLOR_STRING_FORMAT, red, green, blue));
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.h.setOnSeekBarChangeListener(this);
        mDataBinding.d.setOnSeekBarChangeListener(this);
        mDataBinding.a.setOnSeekBarChangeListener(this);

        mDataBinding.c.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    StringBuilder colorCode = new StringBuilder("#");
                    colorCode.append(String.format(COLOR_STRING_FORMAT, red, green, blue));
                    mDataBinding.g.setBackgroundColor(Color.parseColor(colorCode.toString()));
                }

                if (s.length() != 0) {
                    mDataBinding.f.setImageResource(R.drawable.aqued2);
                } else {
                    mDataBinding.f.setImageResource(R.drawable.aquedhui);
                }
            }
        });

        mDataBinding.j.setLayoutManager(new GridLayoutManager(getContext(), 8));
        mFrameAdapter = new FrameAdapter();
        mDataBinding.j.setAdapter(mFrameAdapter);
        mFrameAdapter.setOnItemClickListener(this);
        getFrameData();

    }

    private void getFrameData() {
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));
        mFrameBeanList.add(new FrameBean(""));

        mFrameAdapter.setList(mFrameBeanList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivColorConfirm) {
            String colorCode = mDataBinding.c.getText().toString();
            if (TextUtils.isEmpty(colorCode)) {
                ToastUtils.b(R.string.et_color_tips);
            } else if (colorCode.length() < 6) {
                ToastUtils.b(R.string.color_tips2);
            } else {
                dismiss();
                if (listener != null) {
                    colorCode = "" + colorCode;
                    listener.onColorSelected(colorCode);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.redSeekBar) {
            red = progress;
            mDataBinding.i.setText(red + "");
        } else if (seekBar.getId() == R.id.greenSeekBar) {
            green = progress;
            mDataBinding.e.setText(green + "");
        } else if (seekBar.getId() == R.id.blueSeekBar) {
            blue = progress;
            mDataBinding.b.setText(blue + "");
        }

        mDataBinding.g.setBackgroundColor(Color.rgb(red, green, blue));
        mDataBinding.c.setText(String.format(COLOR_STRING_FORMAT, red, green, blue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onItemClick(BaseAdapter<?, ?> adapter, View view, int position) {
        FrameBean frameBean = mFrameAdapter.getItem(position);
        mFrameAdapter.getItem(tmpFramePos).setSelected(false);
        frameBean.setSelected(true);
        tmpFramePos = position;
        mFrameAdapter.notifyDataSetChanged();
        mDataBinding.c.setText(frameBean.getFrameColor().replace("#", ""));
        mDataBinding.g.setBackgroundColor(Color.parseColor(frameBean.getFrameColor()));

        dismiss();
        if (listener != null) {
            listener.onColorSelected(frameBean.getFrameColor());
        }
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(String color);
    }
}
