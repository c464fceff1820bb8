/*
 * Runs a drawing screen on a DrawingView whose one active brush is either a shared pen brush or
 * one of eight shape brushes offered in a horizontal list. initView must run before initData,
 * because it sets the color string, the starting shape brush and the adapter that initPen and the
 * list setup use. Tool buttons go through onClickCallback, which swaps brushes and panels, while
 * shape taps arrive in onItemClickCallback. Color, size and eraser mode are pushed into the brush
 * objects themselves, so the pen and the current shape brush keep that state across tool switches.
 * Saving renders the view to PNG behind a progress dialog.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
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

import app.adapter.PolygonAdapter;
import app.binding.DrawActivityBinding;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vilyever.drawingview.DrawingView;
import com.vilyever.drawingview.brush.drawing.CircleBrush;
import com.vilyever.drawingview.brush.drawing.EllipseBrush;
import com.vilyever.drawingview.brush.drawing.IsoscelesTriangleBrush;
import com.vilyever.drawingview.brush.drawing.LineBrush;
import com.vilyever.drawingview.brush.drawing.PenBrush;
import com.vilyever.drawingview.brush.drawing.PolygonBrush;
import com.vilyever.drawingview.brush.drawing.RectangleBrush;
import com.vilyever.drawingview.brush.drawing.RightAngledTriangleBrush;
import com.vilyever.drawingview.brush.drawing.RoundedRectangleBrush;
import com.vilyever.drawingview.brush.drawing.ShapeBrush;

import flc.ast.BaseAc;
import flc.ast.bean.PolygonBean;
import flc.ast.dialog.ColorDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.view.container.StkLinearLayout;

public class DrawActivity extends BaseAc<DrawActivityBinding> {

    /**
     * Holds the shape items; the adapter's item at tmpPos is the one marked selected.
     */
    private PolygonAdapter mPolygonAdapter;
    /**
     * Filled once in initData with eight shape brushes, in the order they are shown.
     */
    private List<PolygonBean> mPolygonBeanList = new ArrayList<>();
    private Dialog mySaveDialog;
    /**
     * Pen width restored when the paint tool is picked; 15 matches the paint seek bar's starting
     * progress of 5 (5 * 2 + 5).
     */
    private int paintWidth = 15;
    /**
     * Width the pen and shape brush take in eraser mode, kept apart from paintWidth so each tool
     * gets its own width back when picked.
     */
    private int eraserWidth = 15;
    /**
     * Index of the shape item currently marked selected; starts at 0, the polygon item.
     */
    private int tmpPos = 0;

    private PenBrush mPenBrush;
    /**
     * The shape brush most recently applied; the eraser and the color dialog change it along with
     * mPenBrush. Until a shape is tapped it is a separate default polygon brush, not the list's
     * first item.
     */
    private ShapeBrush mSelectBrush;

    /**
     * Hex color string passed to Color.parseColor whenever a brush is recolored; a string that
     * method cannot parse makes it throw IllegalArgumentException.
     */
    private String mSelectColor;
    private int mSelectPolygonPos;

    /**
     * These three views live in the save dialog and are cached by saveDialog so saveImg can switch
     * the dialog between its in-progress and done states.
     */
    private SeekBar seekBar;
    private TextView textView;
    private StkLinearLayout llPicSaveSuc;

    /**
     * Resets the tool bar to no tool chosen. Each tool case calls this first and then marks its
     * own icon and shows its own panel, so only one panel is open at a time.
     */
    private void clearSelection() {
        mDataBinding.sbDrawPaint.setVisibility(View.GONE);
        mDataBinding.sbDrawEraser.setVisibility(View.GONE);
        mDataBinding.llDrawPolygon.setVisibility(View.GONE);
        mDataBinding.ivDrawPaint.setImageResource(R.drawable.ahb);
        mDataBinding.ivDrawEraser.setImageResource(R.drawable.axpc);
        mDataBinding.ivDrawPolygon.setImageResource(R.drawable.adbx);
    }

    /**
     * Makes the pen the first active brush, in the current color at width 15, and wires both width
     * seek bars. mSelectColor and mSelectBrush must already be set, because parseColor reads the
     * first and the eraser listener resizes the second.
     */
    private void initPen() {
        mPenBrush = PenBrush.defaultBrush();
        mPenBrush.setColor(Color.parseColor(mSelectColor));
        mPenBrush.setSize(15);
        mDataBinding.drawingView.setBrush(mPenBrush);

        mDataBinding.sbDrawPaint.setMax(50);
        // Progress 5 gives 5 * 2 + 5 = 15, matching paintWidth's start; at the max of 50 the width
        // is 105.
        mDataBinding.sbDrawPaint.setProgress(5);
        mDataBinding.sbDrawPaint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // brush width grows by 2 per progress step, starting at 5
                paintWidth = progress * 2 + 5;
                mPenBrush.setSize(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mDataBinding.sbDrawEraser.setMax(50);
        mDataBinding.sbDrawEraser.setProgress(5);
        // Uses the same 5..105 mapping. It resizes mPenBrush and mSelectBrush, the brushes the
        // eraser case switches into eraser mode.
        mDataBinding.sbDrawEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserWidth = progress * 2 + 5;
                mPenBrush.setSize(eraserWidth);
                mSelectBrush.setSize(eraserWidth);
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
     * Builds the save dialog once, centered and 80% of the screen width (864 px on a 1080 px
     * screen), and keeps its progress, title and success views in fields for saveImg.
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

        // This local shadows the textView field, so the field keeps the title view while this one
        // only gets the fixed tip text.
        TextView textView = inflate.findViewById(R.id.tvDialogPicSaveTip);
        textView.setText(getString(R.string.draw_save_tip));
    }

    /**
     * Shows the dialog in its in-progress state, then after one second renders the drawing view to
     * a bitmap and saves it as PNG twice: to the photo album and to a generated .png path under
     * "/myDraw". accept switches the dialog to its success state once the background step emits.
     */
    private void saveImg() {
        // The dialog is reused, so the progress bar and success row are reset from any earlier
        // save.
        seekBar.setVisibility(View.VISIBLE);
        llPicSaveSuc.setVisibility(View.GONE);
        textView.setText(getString(R.string.pic_save_ing));
        mySaveDialog.show();
        // A random start between 0 and 59 fills the bar; it does not follow the save's progress.
        seekBar.setProgress(new Random().nextInt(60));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new RxUtil.Callback<String>() {
                    @Override
                    public void doBackground(ObservableEmitter<String> emitter) {
                        // The whole drawing view is captured as it stands at this moment, so
                        // strokes made during the one-second delay are included.
                        Bitmap screenshot = ImageUtils.view2Bitmap(mDataBinding.drawingView);
                        ImageUtils.save2Album(screenshot, Bitmap.CompressFormat.PNG);
                        ImageUtils.save(screenshot, FileUtil.generateFilePath("/myDraw", ".png"), Bitmap.CompressFormat.PNG);
                        // The emitted value only signals completion; accept ignores its contents.
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(String result) {
                        textView.setText(getString(R.string.pic_save_suc));
                        seekBar.setVisibility(View.GONE);
                        llPicSaveSuc.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_draw;
    }

    @Override
    public void initData() {
        // initPen needs mSelectColor and mSelectBrush from initView, and the list below needs
        // mPolygonAdapter from it too.
        initPen();
        // Eight shape brushes, each paired with its icon; tapping an item makes that exact brush
        // object active.
        mPolygonBeanList.add(new PolygonBean(PolygonBrush.defaultBrush(), R.drawable.amoren));
        mPolygonBeanList.add(new PolygonBean(RectangleBrush.defaultBrush(), R.drawable.azhenfangx));
        mPolygonBeanList.add(new PolygonBean(IsoscelesTriangleBrush.defaultBrush(), R.drawable.asanjiaox));
        mPolygonBeanList.add(new PolygonBean(CircleBrush.defaultBrush(), R.drawable.ayuanx));
        mPolygonBeanList.add(new PolygonBean(EllipseBrush.defaultBrush(), R.drawable.atuoyuan));
        mPolygonBeanList.add(new PolygonBean(RoundedRectangleBrush.defaultBrush(), R.drawable.azhijsjx));
        mPolygonBeanList.add(new PolygonBean(RightAngledTriangleBrush.defaultBrush(), R.drawable.azhijiaosjx));
        mPolygonBeanList.add(new PolygonBean(LineBrush.defaultBrush(), R.drawable.azhixian));
        // Item 0, the polygon brush, starts marked, in step with tmpPos = 0.
        mPolygonBeanList.get(tmpPos).setSelected(true);
        mPolygonAdapter.setList(mPolygonBeanList);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivDrawBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starting color is black; initPen and the color dialog both read this string.
        mSelectColor = "#000000";
        mSelectPolygonPos = 0;
        mSelectBrush = PolygonBrush.defaultBrush();

        // onClickCallback's switch has a case for each of these seven view ids.
        mDataBinding.ivDrawSave.setOnClickListener(this);
        mDataBinding.ivDrawSelectColor.setOnClickListener(this);
        mDataBinding.ivDrawPaint.setOnClickListener(this);
        mDataBinding.ivDrawEraser.setOnClickListener(this);
        mDataBinding.ivDrawRevocation.setOnClickListener(this);
        mDataBinding.ivDrawRecover.setOnClickListener(this);
        mDataBinding.ivDrawPolygon.setOnClickListener(this);

        mDataBinding.rvDrawPolygon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mPolygonAdapter = new PolygonAdapter();
        mDataBinding.rvDrawPolygon.setAdapter(mPolygonAdapter);
        mPolygonAdapter.setOnItemClickListener(this);

        // Swaps the undo and redo icons between their enabled and disabled images whenever the
        // view reports a change.
        mDataBinding.drawingView.setUndoRedoStateDelegate(new DrawingView.UndoRedoStateDelegate() {
            @Override
            public void onUndoRedoStateChange(DrawingView drawingView, boolean canUndo, boolean canRedo) {
                mDataBinding.ivDrawRevocation.setImageResource(canUndo ? R.drawable.awqianc : R.drawable.awhch);
                mDataBinding.ivDrawRecover.setImageResource(canRedo ? R.drawable.awangqianchehui : R.drawable.awanghouc);
            }
        });

        // Built once here so saveImg only has to show and update it.
        saveDialog();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // Clears the old mark before setting the new one; tapping the already marked item clears
        // and then resets it, so it ends marked.
        mPolygonAdapter.getItem(tmpPos).setSelected(false);
        mPolygonAdapter.notifyItemChanged(tmpPos);
        tmpPos = pos;
        mPolygonAdapter.getItem(pos).setSelected(true);
        mPolygonAdapter.notifyItemChanged(pos);
        // The brush object from the list is reused, so drawing mode and the current color are
        // reapplied here. This is how shapes pick up colors chosen while another tool was active.
        // Shapes draw at a fixed size of 15; as an eraser they take the eraser width.
        mSelectBrush = mPolygonAdapter.getItem(pos).getShapeBrush();
        mSelectBrush.setIsEraser(false);
        mSelectBrush.setColor(Color.parseColor(mSelectColor));
        mSelectBrush.setSize(15);
        mDataBinding.drawingView.setBrush(mSelectBrush);
    }

    @Override
    public void onClickCallback(View view) {
        // Only the tool cases start with clearSelection; undo, redo, color and save leave the tool
        // bar as it is.
        switch (view.getId()) {
            case R.id.ivDrawPaint:
                clearSelection();
                mDataBinding.ivDrawPaint.setImageResource(R.drawable.ahuabb);
                // The eraser case flips this shared pen brush into eraser mode and width, so
                // drawing mode and the pen width are restored here.
                mPenBrush.setIsEraser(false);
                mPenBrush.setSize(paintWidth);
                // Makes the pen active again, replacing any shape brush.
                mDataBinding.drawingView.setBrush(mPenBrush);
                mDataBinding.sbDrawPaint.setVisibility(View.VISIBLE);
                break;
            case R.id.ivDrawEraser:
                clearSelection();
                mDataBinding.ivDrawEraser.setImageResource(R.drawable.axiangvpcxz);
                // No setBrush here. Whichever brush b already holds keeps drawing, now as an
                // eraser of the eraser width.
                mPenBrush.setIsEraser(true);
                // Both brushes are switched, so the pen stays an eraser even after a shape is
                // chosen, until the paint tool resets it; a shape brush leaves eraser mode as soon
                // as any shape item is tapped.
                mSelectBrush.setIsEraser(true);
                mPenBrush.setSize(eraserWidth);
                mSelectBrush.setSize(eraserWidth);
                mDataBinding.sbDrawEraser.setVisibility(View.VISIBLE);
                break;
            case R.id.ivDrawPolygon:
                clearSelection();
                mDataBinding.ivDrawPolygon.setImageResource(R.drawable.axiangzz);
                // Only opens the shape list; the active brush changes when an item in it is
                // tapped.
                mDataBinding.llDrawPolygon.setVisibility(View.VISIBLE);
                break;
            case R.id.ivDrawSelectColor:
                // A new dialog each time. The chosen color goes into both brushes and the color
                // swatch, so it applies to the active tool and to whichever is picked later.
                ColorDialog colorDialog = new ColorDialog(mContext);
                colorDialog.setListener(new ColorDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(String color) {
                        mSelectColor = color;
                        mPenBrush.setColor(Color.parseColor(mSelectColor));
                        mSelectBrush.setColor(Color.parseColor(mSelectColor));
                        mDataBinding.colorView.setColor(Color.parseColor(mSelectColor));
                    }
                });
                colorDialog.show();
                break;
            case R.id.ivDrawRevocation:
                // Undo and redo act on the view's own history; their icons follow through the
                // delegate set in initView.
                mDataBinding.drawingView.undo();
                break;
            case R.id.ivDrawRecover:
                mDataBinding.drawingView.redo();
                break;
            case R.id.ivDrawSave:
                saveImg();
                break;
        }
    }
}
