/*
 * Stand-in for the cloud AI photo effects, which can't be had here: each effect answers at once
 * with the picture it was given, unchanged, or with a failure when the picture can't be read.
 */
package stark.common.apis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import callback.ResultCallback;
import stark.common.apis.visionai.base.ImgStyleType;

public class VisionAiApi {

    public void facePretty(Context ctx, Uri uri, ResultCallback<Bitmap> callback) {
        answer(ctx, uri, callback);
    }

    public void f3DGameCartoon(Context ctx, Uri uri, ResultCallback<Bitmap> callback) {
        answer(ctx, uri, callback);
    }

    public void ageGeneration(Context ctx, Uri uri, int age, ResultCallback<Bitmap> callback) {
        answer(ctx, uri, callback);
    }

    public void imgStyleConversion(Context ctx, Uri uri, ImgStyleType type, ResultCallback<Bitmap> callback) {
        answer(ctx, uri, callback);
    }

    public void eyeClose2Open(Context ctx, Uri uri, ResultCallback<Bitmap> callback) {
        answer(ctx, uri, callback);
    }

    private static void answer(Context ctx, Uri uri, ResultCallback<Bitmap> callback) {
        Bitmap bitmap = null;
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(bitmap != null, bitmap != null ? "The effect service is a stand-in: the picture is unchanged"
                : "The picture can't be read", bitmap);
    }
}
