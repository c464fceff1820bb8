/*
 * Burns the text overlay into the clip in two RxUtil steps that share imagePath, so accept must
 * follow doBackground. doBackground renders the text sticker view to a PNG in "/myTemp" and emits
 * whether the save worked. On success, accept draws that PNG at 0,0 over videoPath, sized
 * videoWidth by videoHeight, into a new "/myTemp" clip. TextEditorListener receives that output
 * path.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import com.blankj.utilcode.util.ImageUtils;

public class TextDrawCallback implements RxUtil.Callback<Boolean> {

    public TextDrawCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    public final VideoEditActivity activity;
    public String imagePath;

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        Bitmap bitmap = ImageUtils.view2Bitmap(activity.mDataBinding.textStickerView);
        imagePath = FileUtil.generateFilePath("/myTemp", ".png");
        emitter.onNext(ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.PNG));
    }

    @Override
    public void accept(Boolean res) {
        // A failed PNG save ends here with no message and no EpEditor run.
        if (res) {
            EpDraw epDraw = new EpDraw(imagePath, 0, 0, activity.videoWidth, activity.videoHeight, false);
            epDraw.setRotate(0);
            String outPath = FileUtil.generateFilePath("/myTemp", ".mp4");
            EpVideo video = new EpVideo(VideoEditActivity.videoPath);
            video.addDraw(epDraw);
            EpEditor.exec(video, new EpEditor.OutputOption(outPath), new TextEditorListener( this,outPath));
        }
    }
}
