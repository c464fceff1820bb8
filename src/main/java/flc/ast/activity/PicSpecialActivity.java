/*
 * Lets the user turn the picture at imgPath into one of nine effects, compare it with the original
 * by holding a finger on the preview, and save the result. initData fills the effect list, turns
 * imgPath into imgUri and starts with the hand-drawn effect. Each list click records its index in
 * oldPosition and picks a route: 0 decodes, rotates and scales the picture into photoDraweeView1
 * for the cartoon model, 1 shows the file in photoDraweeView2 under a line-sketch filter, and 2 to
 * 8 ask payEvent first and then send imgUri to a vision AI call whose bitmap lands in
 * mSpecialEffectBmp. oldPosition and hasOpenSpecialEffect decide what the touch comparison swaps
 * and which save routine runs.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valtaza.cartoonutil.lib.BaseController;
import com.valtaza.cartoonutil.lib.CartoonsController;
import com.valtaza.cartoonutil.lib.StyleTransferController;
import com.valtaza.cartoonutil.lib.utils.ImgUtil;

import flc.ast.BaseAc;
import flc.ast.bean.FuncType;
import flc.ast.bean.MySpecialBean;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import androidx.exifinterface.media.ExifInterface;

import stark.common.apis.ApiManager;
import stark.common.apis.visionai.base.ImgStyleType;
import stark.common.basic.event.usersys.IUserSysEvent;
import stark.common.basic.event.usersys.UserSysEventProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import app.adapter.SpecialAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;

import app.binding.ActivityPicSpecialBinding;

import callback.ResultCallback;
import filter.LineSketchFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PicSpecialActivity extends BaseAc<ActivityPicSpecialBinding> {

    /**
     * Must be set by the caller before the activity starts; initData, paintCartoon and
     * beautifulCartoon all read the picture from this path.
     */
    public static String imgPath;

    /**
     * -1 means not yet measured. paintCartoon takes photoDraweeView1's size once and keeps it,
     * because it then resizes that view to the bitmap, so measuring again would give the shrunk
     * size instead of the original area.
     */
    private int defWidth = -1;
    private int defHeight = -1;

    // 当前选中的特效位置：0 手绘，1 线稿，其余为AI特效
    private int oldPosition = 0;

    private SpecialAdapter specialAdapter;
    private CartoonsController cartoonsController;
    private StyleTransferController styleTransferController;
    /**
     * Last non-null bitmap returned by an AI call; shown again when the finger lifts and written
     * out by saveSpecialEffect.
     */
    private Bitmap mSpecialEffectBmp;
    /**
     * Set by each AI effect helper just before openSpecialEffect reads it to choose the API call.
     */
    private FuncType mFuncType = FuncType.FACE_PRETTY;
    /**
     * Gates both the touch comparison and saveSpecialEffect; set true when the cartoon model is
     * applied, when the sketch filter is installed, or when an AI call returns a bitmap.
     */
    private boolean hasOpenSpecialEffect;

    private Uri imgUri;
    /**
     * paintCartoon posts its delayed steps here so that onDestroy can remove them in one call.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int onCreate() {
        return R.layout.activity_pic_special;
    }

    @Override
    public void initView() {
        mDataBinding.ivPicSpecialBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The activity itself is the listener; onClickCallback picks the save routine by
        // oldPosition.
        mDataBinding.ivPicSpecialSave.setOnClickListener(this);
        mDataBinding.rvFilterList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        specialAdapter = new SpecialAdapter();
        mDataBinding.rvFilterList.setAdapter(specialAdapter);
        // Clicks reach onItemClickCallback with the item index.
        specialAdapter.setOnItemClickListener(this);
        mDataBinding.seekWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Relies on the LineSketchFilter installed by beautifulCartoon; the bar is made
                // visible only while position 1 is selected.
                LineSketchFilter lineSketchFilter = (LineSketchFilter) mDataBinding.photoDraweeView2.getFilter();
                // calLineSize maps the bar's 0 to 100 range onto 0 to 5, so progress 40 gives a
                // line size of 2.0, and requestRender redraws with it.
                lineSketchFilter.setLineSize(calLineSize(progress));
                mDataBinding.photoDraweeView2.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Returning true for every event, ACTION_DOWN included, is what makes the container
        // receive the matching ACTION_UP, which restores the effect.
        mDataBinding.flPicSpecialContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Until some effect is ready, touches are swallowed and no view is swapped.
                if (!hasOpenSpecialEffect) return true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // For positions 0 and 1 the effect lives in its own view, which is hidden
                        // while imgSpecialEffect shows the original; for AI positions
                        // imgSpecialEffect already holds the effect and is simply reloaded with
                        // the original.
                        if (oldPosition == 0) {
                            mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
                            mDataBinding.cartoonView.setVisibility(View.GONE);
                        } else if (oldPosition == 1) {
                            mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
                            mDataBinding.photoDraweeView2.setVisibility(View.GONE);
                        }
                        // 按下时显示原图
                        Glide.with(mDataBinding.imgSpecialEffect).load(imgUri).into(mDataBinding.imgSpecialEffect);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The original may still be loading; it must not land after the effect.
                        Glide.with(mDataBinding.imgSpecialEffect).clear(mDataBinding.imgSpecialEffect);
                        if (oldPosition == 0) {
                            mDataBinding.imgSpecialEffect.setVisibility(View.GONE);
                            mDataBinding.cartoonView.setVisibility(View.VISIBLE);
                        } else if (oldPosition == 1) {
                            mDataBinding.imgSpecialEffect.setVisibility(View.GONE);
                            mDataBinding.photoDraweeView2.setVisibility(View.VISIBLE);
                        }else {
                            // AI positions put the stored result back into the same view the
                            // original was loaded into.
                            mDataBinding.imgSpecialEffect.setImageBitmap(mSpecialEffectBmp);
                            mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // The order fixes the indices used by onItemClickCallback and onClickCallback: 0
        // hand-drawn, 1 line sketch, 2 to 8 AI effects. The third argument is true for exactly the
        // entries whose clicks go through payEvent.
        List<MySpecialBean> mySpecialBeanList = new ArrayList<>();
        mySpecialBeanList.add(new MySpecialBean(R.drawable.ashouhui,getString(R.string.special_1),false));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.ameishi,getString(R.string.special_2),false));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.abianlao,getString(R.string.special_3),true));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.anianq,getString(R.string.special_4),true));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.ameiyan,getString(R.string.special_5),true));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.azhengyan,getString(R.string.special_6),true));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.asandi,getString(R.string.special_7),true));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.ajianzhi,getString(R.string.special_8),true));
        mySpecialBeanList.add(new MySpecialBean(R.drawable.ashuicai,getString(R.string.special_9),true));
        // Preselects entry 0 to match the initial oldPosition and the paintCartoon call below.
        mySpecialBeanList.get(0).setSelected(true);
        specialAdapter.setList(mySpecialBeanList);
        // imgUri is what both the press-to-compare preview and every AI request load.
        imgUri = UriUtils.file2Uri(FileUtils.getFileByPath(imgPath));
        styleTransferController = new StyleTransferController(mContext, mDataBinding.photoDraweeView1);
        paintCartoon();
    }


    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View v, int position) {

        // The old entry is cleared before oldPosition is overwritten. Clicking the selected entry
        // again deselects and reselects it and runs its effect again.
        specialAdapter.getItem(oldPosition).setSelected(false);
        specialAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        specialAdapter.getItem(position).setSelected(true);
        specialAdapter.notifyItemChanged(position);
        // Hidden for every choice and shown again only for the line sketch.
        mDataBinding.seekWidth.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                paintCartoon();
                break;
            case 1:
                beautifulCartoon();
                mDataBinding.seekWidth.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Positions 2 to 8 run their effect only if payEvent reports true, and show a
                // toast otherwise; oldPosition already points at the new entry in both cases.
                UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                    @Override
                    public void onPayOk(boolean a) {
                        if (a){
                            // Cases 2 and 3 differ only in the value handed through
                            // openSpecialEffect to ageGeneration.
                            oldEffect(70);
                        }else {
                            ToastUtils.showShort(getString(R.string.not_vip));
                        }
                    }
                });
                break;
            case 3:
                UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                    @Override
                    public void onPayOk(boolean a) {
                        if (a){
                            oldEffect(5);
                        }else {
                            ToastUtils.showShort(getString(R.string.not_vip));
                        }
                    }
                });
                break;
            case 4:
                UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                    @Override
                    public void onPayOk(boolean a) {
                        if (a){
                            psEffect();
                        }else {
                            ToastUtils.showShort(getString(R.string.not_vip));
                        }
                    }
                });
                break;
            case 5:
                UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                    @Override
                    public void onPayOk(boolean a) {
                        if (a){
                            openEyeEffect();
                        }else {
                            ToastUtils.showShort(getString(R.string.not_vip));
                        }
                    }
                });
                break;
            case 6:
                UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                    @Override
                    public void onPayOk(boolean a) {
                        if (a){
                            ThreeDEffect();
                        }else {
                            ToastUtils.showShort(getString(R.string.not_vip));
                        }
                    }
                });
                break;
            case 7:
                UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                    @Override
                    public void onPayOk(boolean a) {
                        if (a){
                            // Cases 7 and 8 differ only in the value handed to ImgStyleType.get.
                            cropPaperEffect(0);
                        }else {
                            ToastUtils.showShort(getString(R.string.not_vip));
                        }
                    }
                });
                break;
            case 8:
                UserSysEventProxy.getInstance().payEvent(this, new IUserSysEvent.IPayEventCallback() {
                    @Override
                    public void onPayOk(boolean a) {
                        if (a){
                            cropPaperEffect(1);
                        }else {
                            ToastUtils.showShort(getString(R.string.not_vip));
                        }
                    }
                });
                break;
        }
    }

    /**
     * Each AI helper follows the same steps: set mFuncType, hide both drawee views, show
     * imgSpecialEffect, then start the request. The view keeps its previous content until a result
     * arrives.
     */
    private void oldEffect(int progress) {
        mFuncType = FuncType.AGE_GENERATION;
        mDataBinding.photoDraweeView1.setVisibility(View.GONE);
        mDataBinding.photoDraweeView2.setVisibility(View.GONE);
        mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
        openSpecialEffect(progress);
    }

    private void ThreeDEffect() {
        mFuncType = FuncType.F3DCARTOON;
        mDataBinding.photoDraweeView1.setVisibility(View.GONE);
        mDataBinding.photoDraweeView2.setVisibility(View.GONE);
        mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
        openSpecialEffect(0);
    }

    private void cropPaperEffect(int progress) {
        mFuncType = FuncType.IMG_STYLE_CONVERSION;
        mDataBinding.photoDraweeView1.setVisibility(View.GONE);
        mDataBinding.photoDraweeView2.setVisibility(View.GONE);
        mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
        openSpecialEffect(progress);
    }

    private void openEyeEffect(){
        mFuncType = FuncType.EYE_CLOSE2OPEN;
        mDataBinding.photoDraweeView1.setVisibility(View.GONE);
        mDataBinding.photoDraweeView2.setVisibility(View.GONE);
        mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
        openSpecialEffect(0);
    }

    private void psEffect(){
        mFuncType = FuncType.FACE_PRETTY;
        mDataBinding.photoDraweeView1.setVisibility(View.GONE);
        mDataBinding.photoDraweeView2.setVisibility(View.GONE);
        mDataBinding.imgSpecialEffect.setVisibility(View.VISIBLE);
        openSpecialEffect(0);
    }

    /**
     * Decodes the picture into photoDraweeView1 and applies the cartoon model in two steps, each
     * posted 500 ms apart on mHandler. The loading dialog is dismissed only in onApplied or in the
     * catch below.
     */
    private void paintCartoon() {
        mDataBinding.photoDraweeView1.setVisibility(View.VISIBLE);
        mDataBinding.imgSpecialEffect.setVisibility(View.GONE);
        mDataBinding.photoDraweeView2.setVisibility(View.GONE);
        // A fresh controller is made each time the hand-drawn effect is chosen, after the last
        // one is released.
        if (cartoonsController != null) {
            cartoonsController.release();
        }
        cartoonsController = new CartoonsController(mContext, mDataBinding.photoDraweeView1);
        showDialog(getString(R.string.loading));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first delay comes before this read, and the size read here must be nonzero
                // for the sample-size division below.
                if (defWidth < 0) {
                    defWidth = mDataBinding.photoDraweeView1.getWidth();
                    defHeight = mDataBinding.photoDraweeView1.getHeight();
                }
                Bitmap bitmap = null;
                try {
                    // 读取图片的旋转角度
                    InputStream exifStream = ImgUtil.Companion.openInputStream(imgPath, false);
                    int degree;
                    if (exifStream != null) {
                        // Only the three plain rotations are handled; every other orientation
                        // value, flips included, leaves degree at 0.
                        int orientation = new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            degree = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            degree = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            degree = 270;
                        } else {
                            degree = 0;
                        }
                    } else {
                        degree = 0;
                    }
                    if (exifStream != null) {
                        exifStream.close();
                    }
                    // 先读取图片尺寸，计算采样率
                    BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                    // With inJustDecodeBounds the decode returns no bitmap and only fills outWidth
                    // and outHeight.
                    boundsOptions.inJustDecodeBounds = true;
                    InputStream boundsStream = ImgUtil.Companion.openInputStream(imgPath, false);
                    BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
                    if (boundsStream != null) {
                        boundsStream.close();
                    }
                    int outWidth = boundsOptions.outWidth;
                    int outHeight = boundsOptions.outHeight;
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // For a 4000×3000 picture and a 1080×1500 view this is max(3, 2) = 3; the
                    // decoder rounds it down to a power of two, so it decodes at 2000×1500.
                    // Results below 1 are treated as 1.
                    decodeOptions.inSampleSize = Math.max(outWidth / defWidth, outHeight / defHeight);
                    InputStream decodeStream = ImgUtil.Companion.openInputStream(imgPath, false);
                    Bitmap decodedBitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
                    if (decodeStream != null) {
                        decodeStream.close();
                    }
                    if (degree != 0) {
                        Matrix rotateMatrix = new Matrix();
                        rotateMatrix.postRotate(degree);
                        // createBitmap can return its input unchanged, so the source is recycled
                        // only when a new bitmap came back.
                        Bitmap rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(),
                                decodedBitmap.getHeight(), rotateMatrix, true);
                        if (decodedBitmap != rotatedBitmap) {
                            decodedBitmap.recycle();
                        }
                        decodedBitmap = rotatedBitmap;
                    }
                    // 按控件尺寸居中缩放
                    Matrix scaleMatrix = new Matrix();
                    float srcWidth = decodedBitmap.getWidth();
                    float srcHeight = decodedBitmap.getHeight();
                    // CENTER fit scales both axes by min(defWidth/srcWidth, defHeight/srcHeight),
                    // which ends up in values[0] and values[4]. For 2000×1500 into 1080×1500 the
                    // scale is 0.54, giving 1080×810. The translation part is not used.
                    scaleMatrix.setRectToRect(new RectF(0.0f, 0.0f, srcWidth, srcHeight),
                            new RectF(0.0f, 0.0f, defWidth, defHeight), Matrix.ScaleToFit.CENTER);
                    float[] values = new float[9];
                    scaleMatrix.getValues(values);
                    bitmap = Bitmap.createScaledBitmap(decodedBitmap, (int) (decodedBitmap.getWidth() * values[0]),
                            (int) (decodedBitmap.getHeight() * values[4]), true);
                    if (bitmap != decodedBitmap) {
                        decodedBitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing could be read, so there is no picture to show or apply the model to.
                    dismissDialog();
                    return;
                }
                // The view is resized to exactly the bitmap, so the model output and the later
                // save ratio follow the picture's own shape.
                ViewGroup.LayoutParams layoutParams = mDataBinding.photoDraweeView1.getLayoutParams();
                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
                mDataBinding.photoDraweeView1.setLayoutParams(layoutParams);
                mDataBinding.photoDraweeView1.setImageSrc(bitmap.copy(bitmap.getConfig(), bitmap.isMutable()), true);
                // The second delay precedes applying the model; by then this controller has been
                // given the copied bitmap.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the step runs, so it uses whichever controller is
                        // current at that moment.
                        cartoonsController.applyCartoonsModel(new BaseController.ApplyCallback() {
                            @Override
                            public void onApplied() {
                                dismissDialog();
                                hasOpenSpecialEffect = true;
                            }
                        });
                    }
                }, 500);
            }
        }, 500);
    }


    /**
     * Runs at once with no dialog, so the comparison is enabled right away.
     */
    private void beautifulCartoon() {
        mDataBinding.photoDraweeView1.setVisibility(View.GONE);
        mDataBinding.imgSpecialEffect.setVisibility(View.GONE);
        mDataBinding.photoDraweeView2.setVisibility(View.VISIBLE);
        mDataBinding.photoDraweeView2.setImage(FileUtils.getFileByPath(imgPath));
        mDataBinding.photoDraweeView2.setFilter(new LineSketchFilter());
        hasOpenSpecialEffect = true;
    }

    private float calLineSize(int progress) {
        // Linear map from 0..100 onto 0..5; for example, 100 gives 5.0 and 20 gives 1.0.
        return 0 + (5 - 0) * progress / 100f;
    }


    @Override
    public void onClickCallback(View view) {
        // Uses the same indices as the effect list: 0 hand-drawn, 1 line sketch, anything else an
        // AI result.
        if (view.getId() == R.id.ivPicSpecialSave){
            switch (oldPosition){
                case 0:
                    savePaintCartoon();
                    break;
                case 1:
                    saveBeautifulCartoon();
                    break;
                default:
                    saveSpecialEffect();
                    break;
            }
        }
    }

    private void saveSpecialEffect() {
        // Returns without a message when no AI result has arrived yet.
        if (!hasOpenSpecialEffect || mSpecialEffectBmp == null) return;
        showDialog(getString(R.string.saving));
        // io操作
        RxUtil.create(new RxUtil.Callback<File>() {
            @Override
            public void doBackground(ObservableEmitter<File> emitter) {
                // The bitmap is written twice, once to a generated path under /myImage and once to
                // the album; only the album file is emitted, and accept does not use it.
                String savePath = FileUtil.generateFilePath("/myImage", ".jpg");
                ImageUtils.save(mSpecialEffectBmp, savePath, Bitmap.CompressFormat.JPEG);
                emitter.onNext(ImageUtils.save2Album(mSpecialEffectBmp, Bitmap.CompressFormat.JPEG));
            }

            @Override
            public void accept(File file) {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.save_success));
                // The activity closes one second after the success toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
    }

    private void savePaintCartoon() {
        // photoDraweeView1 was sized to the decoded bitmap, so this is the picture's own ratio,
        // e.g. 1080/810 ≈ 1.33.
        float aspectRatio = 1.0f * mDataBinding.photoDraweeView1.getWidth() / mDataBinding.photoDraweeView1.getHeight();
            cartoonsController.save(aspectRatio, new BaseController.SaveCallback() {
            });
    }

    private void saveBeautifulCartoon() {
        // Captures the filtered image from photoDraweeView2 inside doBackground, then accept
        // writes it as PNG to a generated path and to the album, as saveSpecialEffect does for
        // JPEG.
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                Bitmap bitmap = null;
                try {
                    bitmap = mDataBinding.photoDraweeView2.capture();
                    emitter.onNext(bitmap);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    emitter.onNext(bitmap);
                }
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                String savePath = FileUtil.generateFilePath("/myImage", ".png");
                ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG);
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                ToastUtils.showShort(getString(R.string.save_success));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Every AI effect reads the same imgUri, so only the chosen FuncType and effectParam change
     * the request.
     */
    private void openSpecialEffect(Integer effectParam) {
        // The message is toasted whatever the outcome, but only a non-null bitmap replaces the
        // stored result; a failure leaves the previous effect and the flag as they were.
        ResultCallback<Bitmap> resultCallback = new ResultCallback<Bitmap>() {
            @Override
            public void onResult(boolean isSuccess, String msg, Bitmap bmp) {
                dismissDialog();
                ToastUtils.showShort(msg);
                if (bmp != null) {
                    mSpecialEffectBmp = bmp;
                    mDataBinding.imgSpecialEffect.setImageBitmap(mSpecialEffectBmp);
                    hasOpenSpecialEffect = true;
                }
            }
        };
        // Dismissed again in onResult.
        showDialog(getString(R.string.handle_ing_text));
        // effectParam is used only by AGE_GENERATION and IMG_STYLE_CONVERSION; the other types
        // ignore it.
        switch (mFuncType) {
            case FACE_PRETTY:
                ApiManager.visionAiApi().facePretty(this, imgUri, resultCallback);
                break;
            case F3DCARTOON:
                ApiManager.visionAiApi().f3DGameCartoon(this, imgUri, resultCallback);
                break;
            case AGE_GENERATION:
                ApiManager.visionAiApi().ageGeneration(this, imgUri, effectParam, resultCallback);
                break;
            case IMG_STYLE_CONVERSION:
                ApiManager.visionAiApi().imgStyleConversion(this, imgUri, ImgStyleType.get(effectParam), resultCallback);
                break;
            case EYE_CLOSE2OPEN:
                ApiManager.visionAiApi().eyeClose2Open(this, imgUri, resultCallback);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hand-drawn effect's pending steps use the controllers released below.
        mHandler.removeCallbacksAndMessages(null);
        if (cartoonsController != null) {
            cartoonsController.release();
            cartoonsController = null;
        }
        if (styleTransferController != null) {
            styleTransferController.release();
            styleTransferController = null;
        }
    }
}
