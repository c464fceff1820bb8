/*
 * Binds ContactInfo items to rows that show the contact's first character, the full name, the
 * phone number and a selection icon taken from the contact's selected flag.
 */
package app.adapter;

import android.text.TextUtils;

import aqdz.qwej.rogc.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.bean.ContactInfo;

public class ContactsAdapter extends StkProviderMultiAdapter<ContactInfo> {

    public ContactsAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(82));
        addItemProvider(new ContactsProvider());
    }

    public class ContactsProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return ITEM_TYPE_DATA;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contacts;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            ContactInfo contactInfo = (ContactInfo) item;
            // TextUtils.isEmpty treats both null and "" as empty, so substring below runs only on
            // a name with at least one character. For "abc" the first character shown is "a".
            if (!TextUtils.isEmpty(contactInfo.getName())) {
                helper.setText(R.id.tvContactsItemFirst, contactInfo.getName().substring(0, 1));
                helper.setText(R.id.tvContactsItemName, contactInfo.getName());
            } else {
                // A missing name falls back to two string resources, one in place of the first
                // character and one in place of the name.
                helper.setText(R.id.tvContactsItemFirst, R.string.not_text);
                helper.setText(R.id.tvContactsItemName, R.string.not_have_name_text);
            }
            // The phone number is shown in every row whether or not the name is present.
            helper.setText(R.id.tvContactsItemPhone, contactInfo.getPhone());
            // Both icon states are set on every bind, so a recycled row never keeps the previous
            // contact's selection.
            helper.setImageResource(R.id.ivContactsItemSel, contactInfo.isSelected() ? R.drawable.axuanz : R.drawable.aweixuanzhong);
        }
    }
}
