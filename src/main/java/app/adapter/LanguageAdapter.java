/*
 * Lists LanCode entries through a data-bound item layout and marks the entry equal to
 * selectedCode. Changing the selection through setSelectedCode redraws the whole list.
 */
package app.adapter;

import android.view.View;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import app.binding.TrlSelLanguageBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;
import stark.common.other.LanCode;

public class LanguageAdapter extends BaseDBRVAdapter<LanCode, TrlSelLanguageBinding> {

    public LanguageAdapter() {
        super(R.layout.item_trl_sel_language, 0);
    }

    public void setSelectedCode(LanCode code) {
        // This is a reference comparison: passing the same instance does nothing, while a distinct
        // but equal LanCode still triggers a full refresh.
        if (code != selectedCode) {
            selectedCode = code;
            notifyDataSetChanged();
        }
    }

    /**
     * The field is public, so writing it directly skips the refresh that setSelectedCode performs.
     */
    public LanCode selectedCode;

    @Override
    public void convert(BaseDataBindingHolder<TrlSelLanguageBinding> baseDataBindingHolder, LanCode lanCode) {
        super.convert(baseDataBindingHolder, lanCode);
        TrlSelLanguageBinding binding = baseDataBindingHolder.getDataBinding();
        binding.tvName.setText(lanCode.getName());
        // With a null selection no row is marked. The mark uses INVISIBLE, so it keeps its space.
        binding.ivSelected.setVisibility(selectedCode != null && selectedCode.equals(lanCode) ? View.VISIBLE : View.INVISIBLE);
    }
}
