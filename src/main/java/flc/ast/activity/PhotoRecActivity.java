/*
 * Takes a photo with a CameraView once camera permission is granted, shows the still picture under
 * a crop frame, and sends the cropped region to an OCR client. initData asks for the permission,
 * and the grant callback sets up the camera and its listener. The shutter button calls
 * takePicture, and onPictureTaken swaps the preview for an ImageView plus crop view and stores the
 * bitmap in mRetBitmap. The recognise button then maps the crop frame back into bitmap pixels on a
 * background thread before OCR runs. The isTaken flag ties the back button to this flow: it
 * returns to the preview while a picture is shown and finishes the activity otherwise.
 */
package flc.ast.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import aqdz.qwej.rogc.R;

import com.blankj.utilcode.util.ToastUtils;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.valtaza.imgedit.view.imagezoom.ImageViewTouchBase;
import com.valtaza.imgocr.api.ImgOcrApi;
import com.valtaza.imgocr.api.ImgOcrConfig;
import com.valtaza.imgocr.api.ImgOcrRecognizeCallback;

import flc.ast.BaseAc;

import app.binding.ActivityPhotoRecBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import matrix.ImageMatrix;

import ocr.ImgOcrHolder;

import stark.common.basic.utils.AssertUtil;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class PhotoRecActivity extends BaseAc<ActivityPhotoRecBinding> {


    /**
     * Torch state; openFlash flips it and keeps the icon, the label colour and text, and the
     * camera flash mode in step with it.
     */
    private boolean isFlash = false;

    /**
     * True while a captured picture is shown instead of the live preview; set in onBitmapReady and
     * cleared by onBackPressed.
     */
    private boolean isTaken = false;
    /**
     * Picture currently on display after capture; applyCropImage cuts the crop region out of it,
     * so it must be set before the recognise button becomes visible.
     */
    private Bitmap mRetBitmap;


    @Override
    public boolean isStatusBarTextDark() {
        return false;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_photo_rec;
    }

    private void initCameraView() {
        // Picture mode only, which is why the video callbacks below are empty.
        mDataBinding.cameraView.setMode(Mode.PICTURE);
        // Binding the view to the activity lifecycle lets it open and close the camera along with
        // the activity, so no explicit open or close calls appear here.
        mDataBinding.cameraView.setLifecycleOwner(this);

        int screenWidth = DensityUtil.getWith(mContext);
        int screenHeight = DensityUtil.getHeight(mContext);
        // First rule caps a size's pixel area at the screen's area; a 1080x2340 screen allows at
        // most 2,527,200 pixels.
        SizeSelector ratioSizeSelector = SizeSelectors.maxArea(screenHeight * screenWidth);
        // keep only picture sizes whose width equals the screen width
        SizeSelector maxWidthSelector = SizeSelectors.withFilter(size -> size.getWidth() == screenWidth);
        // A size is accepted only if it passes both rules together.
        SizeSelector aspectRatioRule = SizeSelectors.and(ratioSizeSelector, maxWidthSelector);
        mDataBinding.cameraView.setPictureSize(aspectRatioRule);

        mDataBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                // The decoded bitmap is limited to the screen's pixel count: a 3000x4000 result on
                // a 1080x2340 screen is 12,000,000 pixels, more than 2,527,200, so toBitmap is
                // asked for 1080x2340 instead.
                Size size = result.getSize();
                int w = size.getWidth();
                int h = size.getHeight();
                int screenWidth = DensityUtil.getWith(mContext);
                int screenHeight = DensityUtil.getHeight(mContext);
                if (w * h > screenWidth * screenHeight) {
                    w = screenWidth;
                    h = screenHeight;
                }
                // toBitmap delivers its result through a callback, so all UI switching happens in
                // onBitmapReady once the bitmap exists.
                result.toBitmap(w, h, new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        mDataBinding.imageView.setImageBitmap(bitmap);
                        //保存临时展示的图片
                        mRetBitmap = bitmap;
                        mDataBinding.cameraView.setVisibility(View.GONE);
                        mDataBinding.imageView.setVisibility(View.VISIBLE);
                        // The crop frame is set in a posted runnable, after the image view has
                        // laid out the new bitmap, so getBitmapRect returns its displayed bounds
                        // and the frame starts out covering the whole visible picture.
                        mDataBinding.imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                RectF bitmapRect = mDataBinding.imageView.getBitmapRect();
                                mDataBinding.cropView.setCropRect(bitmapRect);
                            }
                        });
                        mDataBinding.cropView.setVisibility(View.VISIBLE);
                        isTaken = true;
                        // Capture controls are hidden and the recognise button shown only here, so
                        // recognition can start only after mRetBitmap holds a picture.
                        mDataBinding.controlLayout.setVisibility(View.GONE);
                        mDataBinding.ivStartRec.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraError(CameraException value) {
            }

            @Override
            public void onCameraOpened(CameraOptions data) {
            }

            @Override
            public void onVideoRecordingEnd() {
            }

            @Override
            public void onVideoRecordingStart() {
            }

            @Override
            public void onVideoTaken(VideoResult result) {
            }
        });
    }


    private void getPermission() {
        // Camera setup runs only inside the grant callback; on denial the preview is never
        // configured and only a toast appears.
        StkPermissionHelper.permission(Manifest.permission.CAMERA)
                .reqPermissionDesc(getString(R.string.get_camera_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean isForever) {
                        ToastUtils.showShort(R.string.no_permission);
                    }

                    @Override
                    public void onGranted() {
                        initCameraView();
                    }
                }).request();
    }

    private void openFlash() {
        if (isFlash) {
            isFlash = false;
            mDataBinding.ivFlash.setImageResource(R.drawable.ashoudiantkai);
            mDataBinding.tvFlash.setTextColor(Color.parseColor("#FFFFFF"));
            mDataBinding.tvFlash.setText(getString(R.string.flash_open));

            mDataBinding.cameraView.setFlash(Flash.OFF);
        } else {
            isFlash = true;
            mDataBinding.ivFlash.setImageResource(R.drawable.aguan);
            mDataBinding.tvFlash.setTextColor(Color.parseColor("#808080"));
            mDataBinding.tvFlash.setText(getString(R.string.flash_close));

            mDataBinding.cameraView.setFlash(Flash.TORCH);
        }
    }

    @Override
    public void initView() {

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Fit to screen with scaling disabled, so the image view matrix holds only the fit scale
        // and offset, which applyCropImage inverts to map the crop frame back.
        mDataBinding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        mDataBinding.imageView.setScaleEnabled(false);

        // The activity itself is the listener, so these taps reach onClickCallback.
        mDataBinding.llFlash.setOnClickListener(this);
        mDataBinding.ivTakePhoto.setOnClickListener(this);
        mDataBinding.ivStartRec.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog, crops mRetBitmap on a background thread in doBackground, then hands
     * the cropped bitmap to OCR in accept.
     */
    public void applyCropImage() {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // The crop frame is in view coordinates; mapping it through the inverse of the
                // image view matrix turns it into bitmap pixels. With a display scale of 0.5 and a
                // 40px top offset, view (100,140)-(300,340) becomes bitmap (200,200)-(600,600).
                RectF cropRect = mDataBinding.cropView.getCropRect();

                Matrix imgViewMatrix = mDataBinding.imageView.getImageViewMatrix();
                // getValues fills the nine entries of the 3x3 matrix; ImageMatrix computes the
                // inverse from them, and the values are copied back into an android Matrix so
                // mapRect can transform the rectangle in place.
                float[] matrixValues = new float[9];
                imgViewMatrix.getValues(matrixValues);
                ImageMatrix inverseMatrix = new ImageMatrix(matrixValues).inverse();
                Matrix tmpMatrix = new Matrix();
                tmpMatrix.setValues(inverseMatrix.getValues());
                tmpMatrix.mapRect(cropRect);
                // Float edges are truncated to ints; createBitmap requires the rectangle to lie
                // inside mRetBitmap and to have positive width and height.
                Bitmap bitmap = Bitmap.createBitmap(
                        mRetBitmap,
                        (int) cropRect.left,
                        (int) cropRect.top,
                        (int) cropRect.width(),
                        (int) cropRect.height());
                emitter.onNext(bitmap);
            }

            @Override
            public void accept(Bitmap bitmap) {
                // On each recognition the OCR client is built, stored in ImgOcrHolder.sImgOcrApi
                // and passed, with the cropped bitmap and an OcrResultCallback for the outcome, to
                // an ImgOcrRecognizeCallback run through RxUtil.
                if (bitmap != null) {
                    AssertUtil.assertForEmpty(androidx.camera.core.g_2.m(1), "The param appCode can not be empty.");
                    ImgOcrConfig config = new ImgOcrConfig(1, "YOUR_API_KEY", "YOUR_SECRET_KEY");
                    AssertUtil.assertForNull(ImgOcrHolder.sImgOcrApi = new ImgOcrApi(config),
                            "You have to call ImgOcrEntry.init method first.");
                    ImgOcrApi ocrApi = ImgOcrHolder.sImgOcrApi;
                    OcrResultCallback resultCallback = new OcrResultCallback(PhotoRecActivity.this);
                    RxUtil.create(PhotoRecActivity.this,
                            new ImgOcrRecognizeCallback(ocrApi, bitmap, PhotoRecActivity.this, resultCallback));
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.llFlash) {
            openFlash();
        } else if (id == R.id.ivTakePhoto) {
            mDataBinding.cameraView.takePicture();
        } else if (id == R.id.ivStartRec) {
            applyCropImage();
        }
    }


    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void onBackPressed() {
        // While a picture is shown, back restores the preview and capture controls and hides the
        // image, crop frame and recognise button instead of leaving.
        if (isTaken) {
            isTaken = false;
            mDataBinding.cameraView.setVisibility(View.VISIBLE);

            mDataBinding.imageView.setVisibility(View.GONE);
            mDataBinding.cropView.setVisibility(View.GONE);

            mDataBinding.controlLayout.setVisibility(View.VISIBLE);
            mDataBinding.ivStartRec.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
