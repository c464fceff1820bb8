/*
 * Lets the user place a text watermark over one image and save the result. The image path arrives
 * through the static imgPath, which initData loads into the watermark view. Two horizontal lists
 * pick the text direction and color, two seek bars set alpha and size, and an edit box sets the
 * text. initView must run before initData, since it creates the adapters that initData fills.
 * Saving renders the watermark view itself to a bitmap, so what the view shows at that moment,
 * watermark included, is what gets stored.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import app.adapter.AngleAdapter;
import app.adapter.WaterColorAdapter;
import app.binding.ActivityImgWaterMarkBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bumptech.glide.Glide;
import com.valtaza.customview.img.StkWatermarkImgView;

import flc.ast.BaseAc;
import flc.ast.bean.MyColorBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.view.container.StkLinearLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SizeUtils;

public class ImgWaterMarkActivity extends BaseAc<ActivityImgWaterMarkBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Path of the image to edit; it must be set before this screen starts, as initData reads it
     * once and hands it to Glide.
     */
    public static String imgPath;
    private WaterColorAdapter colorAdapter;
    /**
     * Index of the color currently marked selected; it starts at 0 to match the white entry that
     * initData creates already selected.
     */
    private int colorPos = 0;

    private AngleAdapter angleAdapter;

    private SeekBar seekBar;
    private TextView textView;
    private StkLinearLayout llPicSaveSuc;
    /**
     * Dialog built once by saveDialog and reused on every save; seekBar, textView and llPicSaveSuc
     * are views inside it.
     */
    private Dialog mySaveDialog;


    /**
     * Routes list taps by adapter identity. Angle positions 0, 1 and 2 map to the three watermark
     * styles, and any other position only moves the highlight. For colors, only the old and new
     * rows are refreshed; for example, a tap on position 2 clears entry 0 and applies #659CFF.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter == angleAdapter) {
            angleAdapter.selectedPosition = position;
            angleAdapter.notifyDataSetChanged();
            switch (position) {
                case 0:
                    mDataBinding.watermarkImgView.setStyle(StkWatermarkImgView.WatermarkStyle.ZUO_XIE);
                    break;
                case 1:
                    mDataBinding.watermarkImgView.setStyle(StkWatermarkImgView.WatermarkStyle.HORIZONTAL);
                    break;
                case 2:
                    mDataBinding.watermarkImgView.setStyle(StkWatermarkImgView.WatermarkStyle.VERTICAL);
                    break;
            }
        } else if (adapter == colorAdapter) {
            // The old entry must be cleared before colorPos is overwritten, otherwise its selected
            // flag would stay on.
            colorAdapter.getItem(colorPos).setSelect(false);
            colorAdapter.notifyItemChanged(colorPos);
            colorPos = position;
            colorAdapter.getItem(position).setSelect(true);
            colorAdapter.notifyItemChanged(colorPos);
            mDataBinding.watermarkImgView.setTextColor(Color.parseColor(colorAdapter.getItem(position).getColor()));
        }
    }

    /**
     * Builds the save dialog without showing it; its width is 80% of the screen, so a 1080 px wide
     * screen gives 864 px.
     */
    private void saveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_pic_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(true);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);
        seekBar = inflate.findViewById(R.id.sbProgress);
        textView = inflate.findViewById(R.id.tvPicSaveTitle);
        llPicSaveSuc = inflate.findViewById(R.id.llPicSaveSuc);
    }

    /**
     * Resets the dialog to its in-progress state, because it may still show the success panel from
     * an earlier save, then waits 1000 ms before saving.
     */
    private void saveImg() {
        seekBar.setVisibility(View.VISIBLE);
        llPicSaveSuc.setVisibility(View.GONE);
        textView.setText(getString(R.string.pic_save_ing));
        mySaveDialog.show();
        // Shows a random partial progress while the image is being saved
        seekBar.setProgress(new Random().nextInt(60));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // doBackground renders the view and writes the file, and accept switches the
                // dialog to its success panel. The PNG saved to the album is also copied into
                // myImage under the external-first files directory with the same file name, so
                // x.png ends up at <files>/myImage/x.png.
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.watermarkImgView);
                        File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                        String rootPath = PathUtils.getFilesPathExternalFirst();
                        String path = rootPath + "/myImage/" + FileUtils.getFileName(file.getPath());
                        FileUtils.copy(file.getPath(), path);
                        // The emitted string is only a signal; accept ignores its value.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String path) {
                        textView.setText(getString(R.string.pic_save_suc));
                        seekBar.setVisibility(View.GONE);
                        llPicSaveSuc.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void initData() {
        // The order of the angle labels must match the 0/1/2 style mapping in onItemClickCallback.
        String[] stringArray = getResources().getStringArray(R.array.angle_classify);
        angleAdapter.setList(Arrays.asList(stringArray));
        Glide.with(this).load(imgPath).into(mDataBinding.watermarkImgView);
        List<MyColorBean> data = new ArrayList<>();
        data.add(new MyColorBean("#FFFFFF", true));
        data.add(new MyColorBean("#000000", false));
        data.add(new MyColorBean("#659CFF", false));
        data.add(new MyColorBean("#F72323", false));
        data.add(new MyColorBean("#B3B3B3", false));
        colorAdapter.setList(data);
        // Starts the view with entry 0's color, keeping it in step with colorPos and the
        // preselected white item.
        mDataBinding.watermarkImgView.setTextColor(Color.parseColor(colorAdapter.getItem(0).getColor()));
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivImgWaterMarkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.rvAngle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        angleAdapter = new AngleAdapter();
        mDataBinding.rvAngle.setAdapter(angleAdapter);
        angleAdapter.setOnItemClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new WaterColorAdapter();
        mDataBinding.rvColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);
        mDataBinding.sbAlpha.setOnSeekBarChangeListener(this);
        mDataBinding.sbSize.setOnSeekBarChangeListener(this);
        mDataBinding.etWatermarkText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends the full current text to the view, so the watermark follows
                // every keystroke.
                mDataBinding.watermarkImgView.setWatermarkText(editable.toString());
            }
        });
        mDataBinding.ivImgWaterMarkSave.setOnClickListener(this);
        // Built here, after the views are bound, so saveImg can reach the dialog's views on the
        // first save click.
        saveDialog();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Only the save button is handled; it is the one view registered with this activity as
        // click listener in initView.
        if (id == R.id.ivImgWaterMarkSave) {
            saveImg();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_img_water_mark;
    }

    /**
     * Both seek bars share this listener and are told apart by view id. At a density of 3.0, a
     * size progress of 20 becomes 60 px.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.sbAlpha) {
            // Alpha progress is passed through unchanged.
            mDataBinding.watermarkImgView.setTextAlpha(progress);
        } else if (id == R.id.sbSize) {
            // The size progress is converted with dp2px, so the text size follows screen density,
            // not raw pixels.
            mDataBinding.watermarkImgView.setTextSize(SizeUtils.dp2px(progress));
        }
    }

    /**
     * Touch start and stop need no action; only progress changes matter.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
