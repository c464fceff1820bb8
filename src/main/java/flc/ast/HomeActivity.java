/*
 * Main screen that routes each tap to a tool. Plain entries start their screen directly. Media
 * tools first open SelectMediaActivity with a video flag and a minimum and maximum count. Its
 * callback then puts the chosen paths, or a decoded bitmap, into static fields of the target
 * screen before starting it, so the input travels through statics rather than intent extras.
 * Recognition entries also send the bitmap to the recognition API and open the result screen only
 * when it answers ok. The file entry swaps a FileFragment into this layout instead of starting a
 * screen.
 */
package flc.ast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import aqdz.qwej.rogc.R;

import app.binding.ActivityHomeBinding;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.apkextract.lib.ui.AeDefApkInfoActivity;
import com.valtaza.more.about.DefAboutActivity;

import flc.ast.activity.AnimalRecActivity;
import flc.ast.activity.AudioExtractionActivity;
import flc.ast.activity.BankCardActivity;
import flc.ast.activity.DrawActivity;
import flc.ast.activity.DrawRecordActivity;
import flc.ast.activity.IdCardRecActivity;
import flc.ast.activity.ImgWaterMarkActivity;
import flc.ast.activity.MusicAlbumActivity;
import flc.ast.activity.PhotoRecActivity;
import flc.ast.activity.PicEditActivity;
import flc.ast.activity.PicSpecialActivity;
import flc.ast.activity.PlantRecActivity;
import flc.ast.activity.PosterActivity;
import flc.ast.activity.PuzzleActivity;
import flc.ast.activity.SelAudioActivity;
import flc.ast.activity.SelectMediaActivity;
import flc.ast.activity.SpeechRecActivity;
import flc.ast.activity.SpeechTranslationActivity;
import flc.ast.activity.VideoEditActivity;
import flc.ast.fragment.FileFragment;

import stark.common.apis.ApiManager;

/**
 * The launcher: one entry for each tool that no other screen starts.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // Every entry registers this activity as its listener, so all taps reach the single switch
        // in onClickCallback and are told apart by view id. A new entry in the layout needs both a
        // line here and a case there.
        mDataBinding.tvDraw.setOnClickListener(this);
        mDataBinding.tvDrawRecord.setOnClickListener(this);
        mDataBinding.tvAbout.setOnClickListener(this);
        mDataBinding.tvPlantRec.setOnClickListener(this);
        mDataBinding.tvAnimalRec.setOnClickListener(this);
        mDataBinding.tvBankCard.setOnClickListener(this);
        mDataBinding.tvIdCard.setOnClickListener(this);
        mDataBinding.tvPuzzle.setOnClickListener(this);
        mDataBinding.tvPoster.setOnClickListener(this);
        mDataBinding.tvPicEdit.setOnClickListener(this);
        mDataBinding.tvImgWaterMark.setOnClickListener(this);
        mDataBinding.tvPicSpecial.setOnClickListener(this);
        mDataBinding.tvAudioEdit.setOnClickListener(this);
        mDataBinding.tvApkInfo.setOnClickListener(this);
        mDataBinding.tvVideoEdit.setOnClickListener(this);
        mDataBinding.tvAudioExtraction.setOnClickListener(this);
        mDataBinding.tvMusicAlbum.setOnClickListener(this);
        mDataBinding.tvPhotoRec.setOnClickListener(this);
        mDataBinding.tvSpeechRec.setOnClickListener(this);
        mDataBinding.tvSpeechTranslation.setOnClickListener(this);
        mDataBinding.tvFile.setOnClickListener(this);
    }

    /**
     * Nothing to load: every entry's work starts on a tap.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View view) {
        // An id with no case matches nothing in the switch and the tap does nothing.
        switch (view.getId()) {
            case R.id.tvDraw:
                startActivity(DrawActivity.class);
                break;
            case R.id.tvDrawRecord:
                startActivity(DrawRecordActivity.class);
                break;
            case R.id.tvAbout:
                startActivity(DefAboutActivity.class);
                break;
            case R.id.tvPlantRec:
                // One picture only (not video, min 1, max 1), so paths.get(0) is the whole choice.
                // The bitmap is decoded before the request, so the same object is sent for
                // recognition and stored for the result screen. Both statics are written before
                // openResult looks at ok, so they change even when recognition fails.
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    Bitmap bitmap = ImageUtils.getBitmap(paths.get(0));
                    ApiManager.recognitionApi().plantRec(bitmap, (ok, msg, ret) -> {
                        PlantRecActivity.sBitmap = bitmap;
                        PlantRecActivity.sPlantRets = ret;
                        openResult(ctx, ok, msg, PlantRecActivity.class);
                    });
                });
                break;
            case R.id.tvAnimalRec:
                // Same flow as plant recognition, with the animal request and AnimalRecActivity's
                // statics.
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    Bitmap bitmap = ImageUtils.getBitmap(paths.get(0));
                    ApiManager.recognitionApi().animalRec(bitmap, (ok, msg, ret) -> {
                        AnimalRecActivity.sBitmap = bitmap;
                        AnimalRecActivity.sAnimRets = ret;
                        openResult(ctx, ok, msg, AnimalRecActivity.class);
                    });
                });
                break;
            case R.id.tvBankCard:
                // Same flow, with the bank card request; its result goes to
                // BankCardActivity.sOcrBankCardRet.
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    Bitmap bitmap = ImageUtils.getBitmap(paths.get(0));
                    ApiManager.recognitionApi().bankCardRec(bitmap, (ok, msg, ret) -> {
                        BankCardActivity.sBitmap = bitmap;
                        BankCardActivity.sOcrBankCardRet = ret;
                        openResult(ctx, ok, msg, BankCardActivity.class);
                    });
                });
                break;
            case R.id.tvIdCard:
                // Same flow, with the ID card request and IdCardRecActivity's statics.
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    Bitmap bitmap = ImageUtils.getBitmap(paths.get(0));
                    ApiManager.recognitionApi().idCardRec(bitmap, (ok, msg, ret) -> {
                        IdCardRecActivity.sBitmap = bitmap;
                        IdCardRecActivity.sIdCardRet = ret;
                        openResult(ctx, ok, msg, IdCardRecActivity.class);
                    });
                });
                break;
            case R.id.tvPuzzle:
                // Between 2 and 9 pictures, handed over as a list in pick order. ctx is the
                // selection screen, which finishes right after this callback returns, so the
                // puzzle screen takes its place.
                SelectMediaActivity.start(this, false, 2, 9, (ctx, paths) -> {
                    PuzzleActivity.listPath = paths;
                    ctx.startActivity(new Intent(ctx, PuzzleActivity.class));
                });
                break;
            case R.id.tvPoster:
                // From 1 to 4 pictures, handed over as the list.
                SelectMediaActivity.start(this, false, 1, 4, (ctx, paths) -> {
                    PosterActivity.mPaths = paths;
                    ctx.startActivity(new Intent(ctx, PosterActivity.class));
                });
                break;
            case R.id.tvPicEdit:
                // One picture; only its path is passed and no bitmap is decoded here.
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    PicEditActivity.imgPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, PicEditActivity.class));
                });
                break;
            case R.id.tvImgWaterMark:
                // Same single-picture handover, to the watermark screen.
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    ImgWaterMarkActivity.imgPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, ImgWaterMarkActivity.class));
                });
                break;
            case R.id.tvPicSpecial:
                SelectMediaActivity.start(this, false, 1, 1, (ctx, paths) -> {
                    PicSpecialActivity.imgPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, PicSpecialActivity.class));
                });
                break;
            case R.id.tvAudioEdit:
                startActivity(SelAudioActivity.class);
                break;
            case R.id.tvApkInfo:
                startActivity(AeDefApkInfoActivity.class);
                break;
            case R.id.tvVideoEdit:
                // true makes the selector list videos; one video, passed by its path.
                SelectMediaActivity.start(this, true, 1, 1, (ctx, paths) -> {
                    VideoEditActivity.videoPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, VideoEditActivity.class));
                });
                break;
            case R.id.tvAudioExtraction:
                // The same single-video choice, handed to the audio extraction screen.
                SelectMediaActivity.start(this, true, 1, 1, (ctx, paths) -> {
                    AudioExtractionActivity.videoPath = paths.get(0);
                    ctx.startActivity(new Intent(ctx, AudioExtractionActivity.class));
                });
                break;
            case R.id.tvMusicAlbum:
                // At least 1 and up to 20 pictures.
                SelectMediaActivity.start(this, false, 1, 20, (ctx, paths) -> {
                    MusicAlbumActivity.listPath = paths;
                    ctx.startActivity(new Intent(ctx, MusicAlbumActivity.class));
                });
                break;
            case R.id.tvPhotoRec:
                startActivity(PhotoRecActivity.class);
                break;
            case R.id.tvSpeechRec:
                startActivity(SpeechRecActivity.class);
                break;
            case R.id.tvSpeechTranslation:
                startActivity(SpeechTranslationActivity.class);
                break;
            // Each tap commits a new FileFragment, replacing whatever flHomeFile held, and
            // commitNow applies it before this method returns.
            case R.id.tvFile:
                // The file tab: shown in its container below the entries.
                getSupportFragmentManager().beginTransaction().replace(R.id.flHomeFile, new FileFragment()).commitNow();
                break;
        }
    }

    /** Opens the result screen of a recognition that answered, or shows why it did not. */
    private static void openResult(Context ctx, boolean ok, String msg, Class<?> screen) {
        // ok alone decides the outcome. On true the screen opens and msg is ignored. On false only
        // a short toast of msg appears, and the statics the caller set stay as written.
        if (ok) {
            ctx.startActivity(new Intent(ctx, screen));
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
