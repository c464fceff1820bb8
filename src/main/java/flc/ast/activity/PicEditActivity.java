/*
 * Edits one picture, read from the static `imgPath`, through crop, filter, doodle, text and
 * brightness/contrast/saturation panels, then saves the result as a PNG. Two bitmaps carry the
 * state: `mImgBitmap` is the committed base that filtering, tuning and cropping read, and
 * `saveBitmap` is what the image view shows and what saving writes. Opening a tool hides the main
 * menu and shows its panel. Cancel in the filter, tuning and doodle panels puts the preview back
 * to the base, and each confirm makes the preview or a newly rendered bitmap the new base.
 * Filtering, text rendering, cropping and saving go through `RxUtil.create`: `doBackground` builds
 * the result and `accept` applies it to the views.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.ColorAdapter;
import app.adapter.PicCutAdapter;
import app.adapter.PictureFilterAdapter;
import databinding.ActivityPicEditBinding;

import colortune.ColorTuneUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valtaza.imgedit.fliter.PhotoProcessing;
import com.valtaza.imgedit.model.ColorTuneRange;
import com.valtaza.imgedit.view.imagezoom.ImageViewTouchBase;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import matrix.ImageMatrix;

import flc.ast.BaseAc;
import flc.ast.bean.MyColorBean;
import flc.ast.bean.MyCutBean;
import flc.ast.bean.MyPictureFilterBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.view.container.StkLinearLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;

public class PicEditActivity extends BaseAc<ActivityPicEditBinding> {

    /**
     * The picture currently shown, and the one `saveImg` writes. Previews replace it, and cancel
     * buttons point it back at `mImgBitmap`.
     */
    private Bitmap saveBitmap;
    /**
     * Committed base picture. Filters, tuning and crops read from it, so a new filter or slider
     * value replaces the previous preview instead of stacking on top of it.
     */
    private Bitmap mImgBitmap;
    /**
     * Read only in `initData`, so it must be set before the activity reaches that point; a null or
     * empty value leaves the editor without a picture.
     */
    public static String imgPath;
    private PicCutAdapter cutAdapter;
    private PictureFilterAdapter filterAdapter;
    private ColorAdapter colorAdapter;//绘制颜色
    private ColorAdapter textColorAdapter;//文字颜色
    /**
     * The starting value of 15 matches the size bars' starting progress of 5 under the `5 +
     * progress * 2` mapping in `initPen`.
     */
    private int paintWidth = 15;//画笔宽度
    private int eraserWidth = 15;//橡皮宽度
    private PenBrush penBrush;

    //色彩调整相关
    private float myBrightness = 1.0f;// 亮度
    /**
     * The neutral values (brightness 1, contrast 0, saturation 1) are the same ones `initSb`
     * restores after each confirmed tuning.
     */
    private float myContrast = 0.0f;// 对比度
    private float mySaturation = 1.0f;// 饱和度
    /**
     * Index of the highlighted item in each list. Each starts at 0 because the first item of each
     * list is created already selected, and `onItemClickCallback` uses the stored index to clear
     * the old highlight.
     */
    private int cutPos=0;
    private int filterPos=0;
    private int colorPos=0;
    private int textColorPos=0;
    /**
     * Built once by `saveDialog` and reused for every save; the three fields below are views
     * inside its layout.
     */
    private Dialog mySaveDialog;
    private SeekBar seekBar;
    private TextView textView;
    private StkLinearLayout llPicSaveSuc;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_edit;
    }

    @Override
    public void initData() {
        // Returning here does not close the screen, so the editor stays open with no picture and
        // no lists filled.
        if(imgPath==null|| TextUtils.isEmpty(imgPath)){
            return;
        }
        // `mImgBitmap` stays null when `StringUtils.isSpace` is true or when decoding fails.
        mImgBitmap = StringUtils.isSpace(imgPath) ? null : BitmapFactory.decodeFile(imgPath);
        // Every panel edits this bitmap, so a picture that can't be read closes the editor.
        if (mImgBitmap == null) {
            finish();
            return;
        }
        // Both references start as the same object; `updateImageViewBitmap` checks for this
        // identity so that it never recycles the base.
        saveBitmap = mImgBitmap;
        mDataBinding.imageView.setImageBitmap(mImgBitmap);
        //设置显示比例类型
        mDataBinding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        //不允许放大缩小
        mDataBinding.imageView.setScaleEnabled(false);
        //设置裁剪图片初始化
        mDataBinding.imageView.post(new Runnable() {
            @Override
            public void run() {
                RectF rect = mDataBinding.imageView.getBitmapRect();
                mDataBinding.cropPanel.setCropRect(rect);
            }
        });
        //裁剪比例设置
        List<MyCutBean> cutData = new ArrayList<>();
        // The first choice carries ratio -1 and starts selected. Each ratio is passed unchanged to
        // `cropPanel.setRatioCropRect` when its item is tapped.
        cutData.add(new MyCutBean(getString(R.string.pic_cut_text), R.drawable.aziycj, -1, true));
        cutData.add(new MyCutBean("1:1", R.drawable.a1_1, 1.0f, false));
        cutData.add(new MyCutBean("4:3", R.drawable.a4_3, 4 / 3f, false));
        cutData.add(new MyCutBean("9:16", R.drawable.a9_16, 9 / 16f, false));
        cutAdapter.setList(cutData);
        //滤镜
        String[] items = getResources().getStringArray(R.array.filters);
        List<MyPictureFilterBean> filterData = new ArrayList<>();
        filterData.add(new MyPictureFilterBean(items[0], "#00000000", true));
        filterData.add(new MyPictureFilterBean(items[1], "#323333", false));
        filterData.add(new MyPictureFilterBean(items[2], "#C376F3", false));
        filterData.add(new MyPictureFilterBean(items[3], "#6F7171", false));
        filterData.add(new MyPictureFilterBean(items[4], "#505151", false));
        filterData.add(new MyPictureFilterBean(items[5], "#999999", false));
        filterData.add(new MyPictureFilterBean(items[6], "#513232", false));
        filterData.add(new MyPictureFilterBean(items[7], "#787A7A", false));
        filterData.add(new MyPictureFilterBean(items[8], "#5000FF00", false));
        filterData.add(new MyPictureFilterBean(items[9], "#500000FF", false));
        filterData.add(new MyPictureFilterBean(items[10], "#50FF0000", false));
        filterData.add(new MyPictureFilterBean(items[11], "#50FFFF00", false));
        filterAdapter.setList(filterData);
        //涂鸦笔颜色
        List<MyColorBean> colorData = new ArrayList<>();
        // Black is first and selected, which matches `colorPos` 0 and the black pen colour set in
        // `initPen`.
        colorData.add(new MyColorBean("#000000", true));
        colorData.add(new MyColorBean("#FFFFFF", false));
        colorData.add(new MyColorBean("#E12D2D", false));
        colorData.add(new MyColorBean("#FFA8A8", false));
        colorData.add(new MyColorBean("#FFB652", false));
        colorData.add(new MyColorBean("#FFF62C", false));
        colorData.add(new MyColorBean("#79BA56", false));
        colorData.add(new MyColorBean("#35B9B0", false));
        colorData.add(new MyColorBean("#3F68BC", false));
        colorData.add(new MyColorBean("#9F45F1", false));
        colorData.add(new MyColorBean("#E85C90", false));
        colorData.add(new MyColorBean("#C0C0C0", false));
        colorData.add(new MyColorBean("#CA58C9", false));
        colorData.add(new MyColorBean("#8A72E1", false));
        colorData.add(new MyColorBean("#46D5AF", false));
        colorData.add(new MyColorBean("#5E8C4F", false));
        colorAdapter.setList(colorData);
        //文字颜色
        textColorAdapter.setList(colorData);
        // The sticker starts with the colour of the first item, so the text colour agrees with the
        // highlighted entry at `textColorPos` 0.
        mDataBinding.textStickerView.setTextColor(Color.parseColor(textColorAdapter.getItem(0).getColor()));
        //初始化涂鸦笔
        initPen();
        //初始化亮度、对比度、饱和度
        initSb();
        //设置亮度、对比度、饱和度
        adjustImg();
        //初始化保存对话框
        saveDialog();
    }

    //设置亮度、对比度、饱和度
    private void adjustImg() {
        // Each bar converts its progress into a real value within its `ColorTuneRange`. The label
        // shows the raw progress followed by the percent unit, not the real value. Every change,
        // including one made by `setProgress` from code, rebuilds the preview from the base.
        mDataBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                myBrightness = calSeekBarRealValue(mDataBinding.sbBrightness, i, ColorTuneRange.BRIGHTNESS);
                mDataBinding.tvBrightnessValue.setText(mDataBinding.sbBrightness.getProgress() + getString(R.string.unit_percent));
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same pattern as brightness, writing `mySaturation`.
        mDataBinding.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mySaturation = calSeekBarRealValue(mDataBinding.sbSaturation, i, ColorTuneRange.SATURATION);
                mDataBinding.tvSaturationValue.setText(mDataBinding.sbSaturation.getProgress() + getString(R.string.unit_percent));
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same pattern as brightness, writing `myContrast`.
        mDataBinding.sbContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                myContrast = calSeekBarRealValue(mDataBinding.sbContrast, i, ColorTuneRange.CONTRAST);
                mDataBinding.tvContrastValue.setText(mDataBinding.sbContrast.getProgress() + getString(R.string.unit_percent));
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    /**
     * Inverse of `calSeekBarRealValue`. For a range with min 0 and span 2 on a bar with max 100,
     * the real value 1 gives (1 - 0) / 2 * 100 = 50. The cast truncates, so 0.999 gives 49.
     */
    private int calSeekBarProgress(SeekBar seekBar, float realValue, ColorTuneRange range) {
        return (int) (((realValue - range.getMin()) / range.getRange()) * seekBar.getMax());
    }
    /**
     * Maps progress linearly onto the range: progress 0 gives the minimum, and `getMax()` gives
     * minimum + span. With min 0, span 2 and max 100, progress 50 gives 0.5 * 2 = 1.0.
     */
    private float calSeekBarRealValue(SeekBar seekBar, int progress, ColorTuneRange range) {
        float percent = progress * 1.0f / seekBar.getMax();
        float realValue = range.getMin() + percent * range.getRange();
        return realValue;
    }

    @Override
    public void initView() {
        // Back uses its own listener. Every other view registered below with `this` has a case in
        // `onClickCallback`'s switch.
        mDataBinding.ivPicEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Creates the adapters that `initData` fills, so this must run before `initData`. The four
        // crop choices fit the 4-column grid on one row.
        mDataBinding.rvCut.setLayoutManager(new GridLayoutManager(mContext, 4));
        cutAdapter = new PicCutAdapter();
        mDataBinding.rvCut.setAdapter(cutAdapter);
        cutAdapter.setOnItemClickListener(this);
        //滤镜
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new PictureFilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
        //涂鸦笔颜色
        mDataBinding.rvDrawColor.setLayoutManager(new GridLayoutManager(mContext, 8));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvDrawColor.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);
        //文字颜色
        mDataBinding.rvTextColor.setLayoutManager(new GridLayoutManager(mContext, 8));
        textColorAdapter = new ColorAdapter();
        mDataBinding.rvTextColor.setAdapter(textColorAdapter);
        textColorAdapter.setOnItemClickListener(this);
        mDataBinding.ivPicCut.setOnClickListener(this);
        mDataBinding.ivCutCancel.setOnClickListener(this);
        mDataBinding.ivCutConfirm.setOnClickListener(this);
        mDataBinding.ivPicFilter.setOnClickListener(this);
        mDataBinding.ivFilterCancel.setOnClickListener(this);
        mDataBinding.ivFilterConfirm.setOnClickListener(this);
        mDataBinding.ivPicDraw.setOnClickListener(this);
        mDataBinding.ivDrawCancel.setOnClickListener(this);
        mDataBinding.ivDrawConfirm.setOnClickListener(this);
        mDataBinding.ivDrawBrush.setOnClickListener(this);
        mDataBinding.ivDrawEraser.setOnClickListener(this);
        mDataBinding.ivPicText.setOnClickListener(this);
        mDataBinding.ivTextCancel.setOnClickListener(this);
        mDataBinding.ivTextConfirm.setOnClickListener(this);
        mDataBinding.ivTextAdd.setOnClickListener(this);
        mDataBinding.ivPicAdjust.setOnClickListener(this);
        mDataBinding.ivAdjustCancel.setOnClickListener(this);
        mDataBinding.ivAdjustConfirm.setOnClickListener(this);
        mDataBinding.tvBrightness.setOnClickListener(this);
        mDataBinding.tvContrast.setOnClickListener(this);
        mDataBinding.tvSaturation.setOnClickListener(this);
        mDataBinding.ivPicEditSave.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // Each tool follows the same flow: open hides `llPicEditMenu` and shows the panel, and
        // cancel or confirm hides the panel and shows the menu again. Only some cases change the
        // bitmaps.
        switch (view.getId()) {
            case R.id.ivPicEditSave:
                saveImg();
                break;
            ///==============绘制控件部分========================
            case R.id.ivPicDraw:
                // The drawing overlay is visible only while this panel is open, so strokes can be
                // made only here.
                mDataBinding.llPicEditMenu.setVisibility(View.GONE);
                mDataBinding.llPicDraw.setVisibility(View.VISIBLE);
                mDataBinding.drawingView.setVisibility(View.VISIBLE);
                break;
            case R.id.ivDrawBrush:
                // `clearView` resets both tools first, so only one highlight and one size bar
                // remain. The size is reapplied because the brush and the eraser share one
                // `penBrush`.
                clearView();
                mDataBinding.ivDrawBrush.setImageResource(R.drawable.ahuabxz);
                mDataBinding.sbBrushSize.setVisibility(View.VISIBLE);
                penBrush.setIsEraser(false);
                penBrush.setSize(paintWidth);
                break;
            case R.id.ivDrawEraser:
                // Same reset, then eraser mode with the eraser's own stored width.
                clearView();
                mDataBinding.ivDrawEraser.setImageResource(R.drawable.axiangvpcxz);
                mDataBinding.sbEraserSize.setVisibility(View.VISIBLE);
                penBrush.setIsEraser(true);
                penBrush.setSize(eraserWidth);
                break;
            case R.id.ivDrawCancel:
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicDraw.setVisibility(View.GONE);
                mDataBinding.drawingView.setVisibility(View.GONE);
                // Strokes are discarded and the preview goes back to the base.
                mDataBinding.drawingView.clear();
                saveBitmap = mImgBitmap;
                mDataBinding.imageView.setImageBitmap(saveBitmap);
                break;
            case R.id.ivDrawConfirm:
                // `setDraw` runs before the overlay is hidden, because `view2Bitmap` draws only
                // visible children and strokes on a hidden overlay would not be captured.
                setDraw();
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicDraw.setVisibility(View.GONE);
                mDataBinding.drawingView.setVisibility(View.GONE);
                break;
            ///================裁剪控件部分======================
            case R.id.ivPicCut:
                mDataBinding.llPicEditMenu.setVisibility(View.GONE);
                mDataBinding.llPicCut.setVisibility(View.VISIBLE);
                // Opening the crop panel does not touch the bitmaps; only the frame is shown.
                mDataBinding.cropPanel.setVisibility(View.VISIBLE);
                // The crop bar changes the picture's area, so the frame is set again once it is laid out.
                mDataBinding.cropPanel.post(() -> mDataBinding.cropPanel.setCropRect(mDataBinding.imageView.getBitmapRect()));
                break;
            // Nothing was applied while the frame moved, so hiding the panel is enough.
            case R.id.ivCutCancel:
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicCut.setVisibility(View.GONE);
                mDataBinding.cropPanel.setVisibility(View.GONE);
                break;
            case R.id.ivCutConfirm:
                // `cutImg` reads the frame and replaces both bitmaps with the cropped region.
                cutImg();
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicCut.setVisibility(View.GONE);
                mDataBinding.cropPanel.setVisibility(View.GONE);
                break;
            ///=================亮度、饱和度、对比度调整==================
            case R.id.ivPicAdjust:
                mDataBinding.llPicEditMenu.setVisibility(View.GONE);
                mDataBinding.llPicAdjust.setVisibility(View.VISIBLE);
                break;
            case R.id.tvBrightness:
                // Shows one tuning tab at a time: all three are reset, then the tapped one is
                // drawn larger and black and its bar is shown.
                clearAdjustView();
                mDataBinding.tvBrightness.setTextSize(18f);
                mDataBinding.tvBrightness.setTextColor(Color.parseColor("#000000"));
                mDataBinding.ivBrightness.setVisibility(View.VISIBLE);
                mDataBinding.llBrightness.setVisibility(View.VISIBLE);
                break;
            case R.id.tvContrast:
                clearAdjustView();
                mDataBinding.tvContrast.setTextSize(18f);
                mDataBinding.tvContrast.setTextColor(Color.parseColor("#000000"));
                mDataBinding.ivContrast.setVisibility(View.VISIBLE);
                mDataBinding.llContrast.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSaturation:
                clearAdjustView();
                mDataBinding.tvSaturation.setTextSize(18f);
                mDataBinding.tvSaturation.setTextColor(Color.parseColor("#000000"));
                mDataBinding.ivSaturation.setVisibility(View.VISIBLE);
                mDataBinding.llSaturation.setVisibility(View.VISIBLE);
                break;
            case R.id.ivAdjustCancel:
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicAdjust.setVisibility(View.GONE);
                // The preview goes back to the base.
                saveBitmap = mImgBitmap;
                mDataBinding.imageView.setImageBitmap(saveBitmap);
                break;
            case R.id.ivAdjustConfirm:
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicAdjust.setVisibility(View.GONE);
                // Commits the tuned preview as the new base, so later filters and crops start from
                // it. The bars go back to neutral, so the next tuning starts from it too instead of
                // applying the same values again.
                mImgBitmap = saveBitmap;
                initSb();
                break;
            ///==========添加文字相关控件和逻辑=================
            case R.id.ivPicText:
                mDataBinding.textStickerView.setShowHelpBox(false);
                mDataBinding.llPicEditMenu.setVisibility(View.GONE);
                mDataBinding.llPicText.setVisibility(View.VISIBLE);
                break;
            case R.id.ivTextAdd:
                // The keyboard is hidden before the empty check, so it closes even when nothing
                // was typed. The early return skips only the `setText` call on the sticker.
                KeyboardUtils.hideSoftInput(this);
                if (TextUtils.isEmpty(mDataBinding.etText.getText().toString())){
                    ToastUtils.showShort(R.string.please_input_text);
                    return;
                }
                mDataBinding.textStickerView.setText(mDataBinding.etText.getText().toString());
                break;
            case R.id.ivTextConfirm:
                // Renders the sticker into the bitmap; the sticker itself is cleared later in
                // `setText`'s `accept`.
                setText();
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicText.setVisibility(View.GONE);
                break;
            case R.id.ivTextCancel:
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicText.setVisibility(View.GONE);
                // Drops the sticker without touching either bitmap.
                mDataBinding.textStickerView.clearText();
                mDataBinding.textStickerView.resetView();
                break;
            ///=========== 滤镜控件部分========================
            case R.id.ivPicFilter:
                mDataBinding.llPicEditMenu.setVisibility(View.GONE);
                mDataBinding.llPicFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.ivFilterCancel:
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicFilter.setVisibility(View.GONE);
                // The filtered preview is discarded by pointing it back at the base.
                saveBitmap = mImgBitmap;
                mDataBinding.imageView.setImageBitmap(saveBitmap);
                break;
            case R.id.ivFilterConfirm:
                // The filtered preview becomes the base, so later tools start from it.
                mImgBitmap=saveBitmap;
                mDataBinding.llPicEditMenu.setVisibility(View.VISIBLE);
                mDataBinding.llPicFilter.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    //清除绘制View
    private void clearView() {
        // Both tools go back to their unselected icons and both size bars are hidden, and the
        // caller then highlights the chosen one.
        mDataBinding.ivDrawBrush.setImageResource(R.drawable.ahuab);
        mDataBinding.ivDrawEraser.setImageResource(R.drawable.axpc);
        mDataBinding.sbBrushSize.setVisibility(View.GONE);
        mDataBinding.sbEraserSize.setVisibility(View.GONE);
    }

    private void clearAdjustView(){
        // All three tuning tabs go back to 15sp grey with their marker and bar hidden; the tapped
        // case then raises its own tab to 18sp black.
        mDataBinding.tvBrightness.setTextSize(15f);
        mDataBinding.tvBrightness.setTextColor(Color.parseColor("#9E9E9E"));
        mDataBinding.ivBrightness.setVisibility(View.GONE);
        mDataBinding.llBrightness.setVisibility(View.GONE);

        mDataBinding.tvContrast.setTextSize(15f);
        mDataBinding.tvContrast.setTextColor(Color.parseColor("#9E9E9E"));
        mDataBinding.ivContrast.setVisibility(View.GONE);
        mDataBinding.llContrast.setVisibility(View.GONE);

        mDataBinding.tvSaturation.setTextSize(15f);
        mDataBinding.tvSaturation.setTextColor(Color.parseColor("#9E9E9E"));
        mDataBinding.ivSaturation.setVisibility(View.GONE);
        mDataBinding.llSaturation.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Each branch keeps a single selection: it clears the flag at the stored index, sets it at
        // the tapped one and refreshes both rows. Tapping the already selected item clears it and
        // sets it again, so it stays selected.
        if (adapter == cutAdapter) {
            cutAdapter.getItem(cutPos).setSelect(false);
            cutAdapter.notifyItemChanged(cutPos);
            cutPos = position;
            cutAdapter.getItem(position).setSelect(true);
            cutAdapter.notifyItemChanged(position);
            // The frame is fitted again over the picture's on-screen rectangle using the chosen
            // item's ratio.
            mDataBinding.cropPanel.setRatioCropRect(mDataBinding.imageView.getBitmapRect(), cutAdapter.getItem(position).getRatio());
        } else if (adapter == filterAdapter) {
            filterAdapter.getItem(filterPos).setSelect(false);
            filterAdapter.notifyItemChanged(filterPos);
            filterPos = position;
            filterAdapter.getItem(position).setSelect(true);
            filterAdapter.notifyItemChanged(position);
            // The list position doubles as the filter index.
            setFilter(position);
        } else if (adapter == colorAdapter) {
            colorAdapter.getItem(colorPos).setSelect(false);
            colorAdapter.notifyItemChanged(colorPos);
            colorPos = position;
            colorAdapter.getItem(position).setSelect(true);
            colorAdapter.notifyItemChanged(position);
            // Changes only the brush colour; the brush mode and size are left as they are.
            penBrush.setColor(Color.parseColor(colorAdapter.getItem(position).getColor()));
        } else if (adapter == textColorAdapter) {
            textColorAdapter.getItem(textColorPos).setSelect(false);
            textColorAdapter.notifyItemChanged(textColorPos);
            textColorPos = position;
            textColorAdapter.getItem(position).setSelect(true);
            textColorAdapter.notifyItemChanged(position);
            // Text colour applies to the current sticker at once.
            mDataBinding.textStickerView.setTextColor(Color.parseColor(textColorAdapter.getItem(position).getColor()));
        }
    }

    private void initSb() {
        // Resets the tuning values and bars to neutral. From `initData` it runs before `adjustImg`
        // attaches the listeners, so no tuned bitmap is built at startup. After a confirm the
        // listeners exist, so each bar that moves fires `onProgressChanged`, which rebuilds the
        // preview from the newly committed base.
        myBrightness = 1.0f;
        mySaturation = 1;
        myContrast = 0;
        mDataBinding.sbBrightness.setProgress(calSeekBarProgress(mDataBinding.sbBrightness, 1f, ColorTuneRange.BRIGHTNESS));
        mDataBinding.sbSaturation.setProgress(calSeekBarProgress(mDataBinding.sbSaturation, mySaturation, ColorTuneRange.SATURATION));
        mDataBinding.sbContrast.setProgress(calSeekBarProgress(mDataBinding.sbContrast, myContrast, ColorTuneRange.CONTRAST));
        mDataBinding.tvBrightnessValue.setText(mDataBinding.sbBrightness.getProgress() + getString(R.string.unit_percent));
        mDataBinding.tvContrastValue.setText(mDataBinding.sbContrast.getProgress() + getString(R.string.unit_percent));
        mDataBinding.tvSaturationValue.setText(mDataBinding.sbSaturation.getProgress() + getString(R.string.unit_percent));
    }


    //初始化涂鸦笔
    private void initPen() {
        //初始化涂鸦笔视图
        penBrush = PenBrush.defaultBrush();
        // A single brush serves both drawing and erasing. It starts black at size 15, which
        // matches the first colour and `paintWidth`.
        penBrush.setColor(Color.parseColor("#000000"));
        penBrush.setSize(15);
        mDataBinding.drawingView.setBrush(penBrush);
        //涂鸦笔宽度调节
        mDataBinding.sbBrushSize.setMax(50);
        // Progress 5 gives 5 + 5 * 2 = 15, the same as the default width. It is set before the
        // listener is attached, so it fires nothing.
        mDataBinding.sbBrushSize.setProgress(5);
        mDataBinding.sbBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 gives width 5 and progress 50 gives 105. Width rises by 2 per step,
                // so it is always odd.
                paintWidth = 5 + (i * 2);
                penBrush.setSize(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mDataBinding.sbEraserSize.setMax(50);
        // Same mapping for the eraser. It sets the shared brush's size and also stores
        // `eraserWidth`, so switching tools brings the size back.
        mDataBinding.sbEraserSize.setProgress(5);
        mDataBinding.sbEraserSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                eraserWidth = 5 + (i * 2);
                penBrush.setSize(eraserWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //设置滤镜
    private void setFilter(int pos) {
        // Always starts from a mutable ARGB_8888 copy of the base, so picking another filter
        // replaces the previous one rather than adding to it, and the base itself is left
        // unchanged.
        showDialog(getString(R.string.set_filter_ing));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {

            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                final Bitmap filterBitmap = Bitmap.createBitmap(mImgBitmap.copy(Bitmap.Config.ARGB_8888, true));
                PhotoProcessing.filterPhoto(filterBitmap, pos);
                emitter.onNext(filterBitmap);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                // A null result leaves the current preview in place.
                if (bitmap != null) {
                    saveBitmap = bitmap;
                    mDataBinding.imageView.setImageBitmap(saveBitmap);
                }
            }
        });
    }


    //添加文字
    public void setText() {
        // Draws the on-screen sticker into the picture's own pixel space. It inverts the image
        // view's matrix and applies that to a canvas over a mutable copy of `saveBitmap`.
        showDialog(getString(R.string.set_draw_ing));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                Matrix drawableMatrix = mDataBinding.imageView.getImageViewMatrix();
                Bitmap bitmapCopy = Bitmap.createBitmap(saveBitmap).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmapCopy);
                float[] values = new float[9];
                drawableMatrix.getValues(values);
                ImageMatrix im = new ImageMatrix(values);
                ImageMatrix im2 = im.inverse();
                //ImageView Matrix
                Matrix imageViewMatrix = new Matrix();
                imageViewMatrix.setValues(im2.getValues());
                float[] value = new float[9];
                imageViewMatrix.getValues(value);
                // Only the translation and scale entries are used, with the translation truncated
                // to whole pixels. If the inverted values are scale 2 and translate (-200, -80), a
                // sticker at view point (150, 90) is drawn at (2 * 150 - 200, 2 * 90 - 80) = (100,
                // 100) in the bitmap.
                int transX = (int) value[2];
                int transY = (int) value[5];
                float scaleX = value[0];
                float scaleY = value[4];
                canvas.save();
                canvas.translate(transX, transY);
                canvas.scale(scaleX, scaleY);
                // The sticker draws itself with its own position, scale and rotation, which the
                // canvas transform above converts into bitmap coordinates.
                mDataBinding.textStickerView.drawText(canvas, mDataBinding.textStickerView.layoutX, mDataBinding.textStickerView.layoutY, mDataBinding.textStickerView.textScale, mDataBinding.textStickerView.rotateAngle);
                canvas.restore();
                emitter.onNext(bitmapCopy);
            }

            @Override
            public void accept(Bitmap bitmap) {
                // The result becomes both the base and the preview. The sticker is cleared so the
                // text is not shown a second time over the rendered copy.
                dismissDialog();
                mDataBinding.textStickerView.clearText();
                mDataBinding.textStickerView.resetView();
                saveBitmap = bitmap;
                mImgBitmap = saveBitmap;
                mDataBinding.imageView.setImageBitmap(saveBitmap);
            }
        });
    }

    //设置绘制
    private void setDraw() {
        // Runs synchronously: the container holding the picture and the strokes is rendered into a
        // new bitmap at the container's pixel size, and that bitmap becomes both the base and the
        // preview.
        showDialog(getString(R.string.set_draw_ing));
        Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.drawContainer);
        saveBitmap = bitmap;
        mImgBitmap = bitmap;
        mDataBinding.imageView.setImageBitmap(bitmap);
        // The strokes are now part of the bitmap, so clearing them keeps them from appearing again
        // in the next doodle session.
        mDataBinding.drawingView.clear();
        dismissDialog();

    }

    //开始裁剪
    private void cutImg() {
        // The crop frame is given in view coordinates. The inverted image matrix maps it onto the
        // base bitmap's pixels, and that region is then cut out.
        showDialog(getString(R.string.pic_cut_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                //裁剪框对应原始图片的坐标
                RectF cropRect = mDataBinding.cropPanel.getCropRect();
                //ImageView Matrix
                Matrix drawableMatrix = mDataBinding.imageView.getImageViewMatrix();
                float[] values = new float[9];
                drawableMatrix.getValues(values);
                ImageMatrix im = new ImageMatrix(values);
                ImageMatrix im2 = im.inverse();
                // 逆矩阵
                //ImageView Matrix
                Matrix imageViewMatrix = new Matrix();
                imageViewMatrix.setValues(im2.getValues());
                // With inverted scale 2 and translate (-200, -80), a frame from (150, 90) to (250,
                // 190) maps to (100, 100) to (300, 300).
                imageViewMatrix.mapRect(cropRect);
                // The edges are truncated to ints. `Bitmap.createBitmap` throws
                // `IllegalArgumentException` if the region reaches past the base bitmap or has
                // zero width or height.
                Bitmap bitmap = Bitmap.createBitmap(mImgBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
                saveBitmap = bitmap;
                mImgBitmap = saveBitmap;
                // The empty string only signals that the crop is done.
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                dismissDialog();
                // A view may only be changed on the main thread.
                mDataBinding.imageView.setImageBitmap(saveBitmap);
            }
        });
    }

    private void saveDialog() {
        // Built once at startup and shown on every save. The window is centred and 80% of the
        // screen wide, so a 1080-pixel-wide display gives 864 pixels.
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View saveDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_pic_save, null);
        mySaveDialog.setContentView(saveDialog);
        mySaveDialog.setCancelable(true);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(attributes);
        // The views are kept so that `saveImg` can switch the dialog between its in-progress and
        // success states.
        seekBar = saveDialog.findViewById(R.id.sbProgress);
        textView = saveDialog.findViewById(R.id.tvPicSaveTitle);
        llPicSaveSuc = saveDialog.findViewById(R.id.llPicSaveSuc);
    }

    private void saveImg() {
        // Each save first puts the dialog back into its in-progress state, since the previous save
        // left it showing success.
        seekBar.setVisibility(View.VISIBLE);
        llPicSaveSuc.setVisibility(View.GONE);
        textView.setText(getString(R.string.pic_save_ing));
        mySaveDialog.show();
        int max = 60;
        // The bar gets a random value from 0 to 59; it does not follow the actual save.
        seekBar.setProgress(new Random().nextInt(max));
        // This `Handler` is tied to the calling thread's looper, which here is the main thread,
        // and the save starts after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // Writes `saveBitmap`, the picture as currently shown, not `mImgBitmap`.
                        File file = ImageUtils.save2Album(saveBitmap, Bitmap.CompressFormat.PNG);
                        // A copy goes under the base path in `myImage`, keeping the file name
                        // `save2Album` produced.
                        String newPath = PathUtils.getFilesPathExternalFirst() + "/myImage/" + FileUtils.getFileName(file.getPath());
                        FileUtils.copy(file.getPath(), newPath);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String s) {
                        // Shows the success state for one second, then closes the dialog.
                        textView.setText(getString(R.string.pic_save_suc));
                        seekBar.setVisibility(View.GONE);
                        llPicSaveSuc.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mySaveDialog.dismiss();
                            }
                        }, 1000);
                    }
                });
            }
        }, 1000);
    }
    private void updateImageViewBitmap() {
        // Always rebuilds from the base using all three current values, so moving one slider never
        // compounds earlier adjustments.
        Bitmap oldBitmap = saveBitmap;
        saveBitmap = ColorTuneUtil.adjust(mImgBitmap,myBrightness, mySaturation, myContrast);
        // If `ColorTuneUtil.adjust` returns null, `saveBitmap` is left null and nothing else
        // changes, so the view keeps the last picture it showed.
        if (saveBitmap != null) {
            mDataBinding.imageView.setImageBitmap(saveBitmap);
            // The old preview is recycled only after the new one is on screen, and never when it
            // is the base, which it is after a cancel or at startup.
            if (oldBitmap != null && !oldBitmap.isRecycled() && oldBitmap != mImgBitmap)
                oldBitmap.recycle();
        }
    }
}
