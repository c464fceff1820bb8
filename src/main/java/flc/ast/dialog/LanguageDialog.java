/*
 * Lets the user choose a language from two lists, a short list of common languages and the full
 * list, both loaded from LanguageCache. A tap in either list makes that language the current
 * choice and clears the highlight in the other list, so only one list shows a selection.
 * Confirming saves the choice to LanguageCache, dismisses the dialog and reports the choice to the
 * listener. Closing or cancelling only dismisses the dialog.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import language.LanguageCache;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.other.LanCode;

import app.adapter.LanguageAdapter;
import app.binding.LanguageDialogBinding;

public class LanguageDialog extends BaseSmartDialog<LanguageDialogBinding> {

    private LanguageAdapter generalLanAdapter;
    private LanguageAdapter allLanAdapter;
    /**
     * The current choice; a value set before initView runs is highlighted in the general list, and
     * confirm does nothing while this is null.
     */
    public LanCode mCurSelLanCode;
    private OnLanguageSelectedListener listener;

    public LanguageDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_language_style;
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDataBinding.rvGeneralLanguage.setLayoutManager(layoutManager);
        generalLanAdapter = new LanguageAdapter();
        generalLanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mCurSelLanCode = generalLanAdapter.getItem(position);
                generalLanAdapter.setSelectedCode(mCurSelLanCode);
                generalLanAdapter.notifyDataSetChanged();
                // Clearing the other list's selection keeps both lists from showing a highlight at
                // once.
                allLanAdapter.setSelectedCode(null);
                allLanAdapter.notifyDataSetChanged();
            }
        });
        generalLanAdapter.setNewInstance(LanguageCache.getGeneralLanguages());
        generalLanAdapter.setSelectedCode(mCurSelLanCode);
        mDataBinding.rvGeneralLanguage.setAdapter(generalLanAdapter);

        LinearLayoutManager allLanLayoutManager = new LinearLayoutManager(getContext());
        mDataBinding.rvAllLanguage.setLayoutManager(allLanLayoutManager);
        allLanAdapter = new LanguageAdapter();
        allLanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mCurSelLanCode = allLanAdapter.getItem(position);
                allLanAdapter.setSelectedCode(mCurSelLanCode);
                allLanAdapter.notifyDataSetChanged();
                generalLanAdapter.setSelectedCode(null);
                generalLanAdapter.notifyDataSetChanged();
            }
        });
        // The full list starts with nothing highlighted, even when mCurSelLanCode matches one of
        // its entries.
        allLanAdapter.setSelectedCode(null);
        allLanAdapter.setNewInstance(LanguageCache.getAllLanguages());
        mDataBinding.rvAllLanguage.setAdapter(allLanAdapter);

        mDataBinding.ivLanguageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Cancel and the close icon dismiss without saving; mCurSelLanCode keeps the last tapped
        // language.
        mDataBinding.tvLanguageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mDataBinding.tvLanguageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a listener and a choice are needed; without either one the tap is ignored
                // and the dialog stays open.
                if (listener != null && mCurSelLanCode != null) {
                    // The choice is saved and committed to LanguageCache before the dialog closes
                    // and the listener is called.
                    LanguageCache.saveSelected(mCurSelLanCode);
                    LanguageCache.commit();
                    dismiss();
                    listener.onLanguageSelected(mCurSelLanCode);
                }
            }
        });

    }

    public void setListener(OnLanguageSelectedListener onLanguageSelectedListener){
        this.listener = onLanguageSelectedListener;
    }

    public interface OnLanguageSelectedListener{
        void onLanguageSelected(LanCode code);
    }
}
