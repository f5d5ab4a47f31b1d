/*
 * Lets the user register another person by typing an email or phone number, or by picking a device
 * contact, then naming that person and sending the request through FamilyController. Control runs
 * through two tabs and two panels. The entry panel (typed input or contact search) leads to the
 * name panel via onContactConfirm, the DONE editor action or onContactSelected. Submitting from
 * the name panel sends selectedId and the name as a single or group add, chosen by mode. Contacts
 * are read only after request code 515 is granted; they go into allContacts, which the search
 * watcher filters into the adapter. Replies arrive as TaskParam events in onMessageEvent, which
 * hides progress and finishes with RESULT_OK once a reply parses.
 */
package com.milevo.toastcam.activity_v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.HangulUtils;
import com.milevo.toastcam.data.ContentData;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddUserActivity extends BaseActivity {

    //adding modes
    public final int modeSingle = 1;
    /**
     * modeSingle and modeGroup are compared with the "view" intent extra read in onCreate. mode
     * starts at 0, and any value other than these two matches neither branch, so submitting then
     * sends nothing.
     */
    public final int modeGroup = 2;

    public int mode = 0;

    //TABS
    public final int tabInput = 11;
    public final int tabContacts = 12;
    /**
     * Remembered so onKeyDown can re-apply the same tab after leaving the name panel.
     */
    public int currentTab = tabInput;

    //Bind gui objects
    public TextView errorView;
    public EditText contactInput;
    public EditText nameInput;
    public EditText searchInput;

    public View clearContactButton;
    public View clearNameButton;
    public View clearSearchButton;

    public CheckBox shareCheckBox;
    public ListView contactList = null;
    public ContactAdapter contactAdapter = null;
    /**
     * Unfiltered contacts from loadContacts. The search watcher rebuilds the adapter's contents
     * from this list on every keystroke, so it must stay complete.
     */
    ArrayList<Contact> allContacts = new ArrayList<Contact>();

    /**
     * Identifier sent with the name on submit. It is either the formatted typed entry from the
     * confirm paths or the chosen contact's phone from onContactSelected, and stays empty until
     * one of those runs.
     */
    private String selectedId = "";
    /**
     * Held as fields so onDestroy can close them. getPhoneNumber also closes each phone cursor
     * right after reading it.
     */
    public Cursor contactCursor = null;
    public Cursor phoneCursor = null;

    /**
     * Last list position clicked, recorded by onContactItemClick.
     */
    private int lastPosition = -1;
    private int initialPosition = -1;

    /**
     * Intent key shared by createIntent and by the two add methods that read the ContentData back.
     */
    private static final String EXTRA_CONTENTS_DATA = "contentsData";

    // initialize gui objects
    private void initViews() {

        // Outside Japan the share checkbox and the contacts tab are shown; for Japan both are
        // hidden.
        if (!UserConfig.INSTANCE.isJapan(this)) {
            //Show share checkbox
            this.findViewById(R.id.is_hye_contact_input_share_box).setVisibility(View.VISIBLE);
            this.findViewById(R.id.is_hye_tab_contact).setVisibility(View.VISIBLE);
        } else {
            //Hide share checkbox
            this.findViewById(R.id.is_hye_contact_input_share_box).setVisibility(View.GONE);
            this.findViewById(R.id.is_hye_tab_contact).setVisibility(View.GONE);
        }

        //bind gui objects

        this.errorView = (TextView) this.findViewById(R.id.is_hye_txt_contact_input_error);
        this.shareCheckBox = (CheckBox) this.findViewById(R.id.is_hye_cb_contact_input);

        this.contactInput = (EditText) this.findViewById(R.id.is_hye_edit_contact_input_info);
        this.nameInput = (EditText) this.findViewById(R.id.is_hye_edit_contact_name);
        this.searchInput = (EditText) this.findViewById(R.id.is_hye_edit_contact_search);

        this.clearContactButton = (View) this.findViewById(R.id.is_hye_btn_contact_input_clear);
        this.clearNameButton = (View) this.findViewById(R.id.is_hye_btn_name_input_clear);
        this.clearSearchButton = (View) this.findViewById(R.id.is_hye_btn_contact_search_clear);

        this.contactList = (ListView) this.findViewById(R.id.is_hye_contact_list);
        // Single choice lets getCheckedItemPosition in onContactSelected report the tapped row.
        this.contactList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        //add text watchers
        this.contactInput.addTextChangedListener(inputWatcher);
        this.nameInput.addTextChangedListener(nameWatcher);
        this.searchInput.addTextChangedListener(searchWatcher);

    }

    /**
     * Drives the entry field's clear button and confirm button from the current text length.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button goes INVISIBLE rather than GONE, so it keeps its layout space.
            if (s.length() >= 1) {
                clearContactButton.setVisibility(View.VISIBLE);
            } else {
                clearContactButton.setVisibility(View.INVISIBLE);
            }

            // Confirm unlocks only at four or more characters: "abc" leaves it disabled and "abcd"
            // enables it. The real check waits for isValidInput.
            if (s.length() > 3) {
                findViewById(R.id.is_hye_btn_contact_confirm).setEnabled(true);
            } else {
                findViewById(R.id.is_hye_btn_contact_confirm).setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides a shown validation error, so it reappears only after the next failed
            // confirm.
            errorView.setVisibility(View.GONE);
        }
    };

    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 1) {
                clearNameButton.setVisibility(View.VISIBLE);
            } else {
                clearNameButton.setVisibility(View.INVISIBLE);
            }
            // The submit button needs two or more characters, while the DONE action in
            // onNameSubmit accepts a one-character name.
            if (s.length() > 1) {
                findViewById(R.id.is_hye_btn_contact_submit).setEnabled(true);
            } else {
                findViewById(R.id.is_hye_btn_contact_submit).setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Filters the visible contacts on every keystroke of the search field.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 1) {
                clearSearchButton.setVisibility(View.VISIBLE);
            } else {
                clearSearchButton.setVisibility(View.INVISIBLE);
            }

            // The adapter is null until loadContacts runs, so typing before contacts load only
            // toggles the clear button.
            if (contactAdapter != null) {
                // An empty query restores the full list.
                if (s.length() < 1) {
                    contactAdapter.clear();
                    contactAdapter.addAll(allContacts);
                } else {
                    ArrayList<Contact> filteredList = new ArrayList<Contact>();

                    try {
                        for (int i = 0; i < allContacts.size(); i++) {
                            // Each name and phone is passed with the query through
                            // HangulUtils.matchChosung, and the contact is kept when the returned
                            // string contains the query. The name is tried first, so a contact is
                            // added at most once.
                            String normalizeName =
                                    HangulUtils.matchChosung(allContacts.get(i).name, String.valueOf(s));
                            String normalizePhone =
                                    HangulUtils.matchChosung(allContacts.get(i).phone, String.valueOf(s));
                            if (normalizeName.indexOf(String.valueOf(s)) >= 0) {
                                filteredList.add(allContacts.get(i));
                            } else if (normalizePhone.indexOf(String.valueOf(s)) >= 0) {
                                filteredList.add(allContacts.get(i));
                            }
                        }
                        // The adapter is refilled only after the whole loop completes; an
                        // exception inside it leaves the previous list displayed.
                        contactAdapter.clear();
                        contactAdapter.addAll(filteredList);
                    } catch (Exception _err) {
                    }

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Utility
    public String getPhoneNumber(String p_id) {
        // Returns "" for a null or blank ID or when no phone row exists. With several numbers the
        // loop keeps overwriting result, so the last row the query returns is used.
        String result = "";
        if (p_id != null) {
            if (!p_id.trim().equals("")) {
                try {
                    // The ID is concatenated into the selection, so it must be the numeric _ID
                    // value that loadContacts reads.
                    String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + p_id;

                    this.phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, selection, null, null);
                    while (this.phoneCursor.moveToNext()) {
                        try {
                            result = this.phoneCursor.getString(0);
                        } catch (Exception e) {
                            System.out.println(e.toString());
                        }
                    }
                    // Closed at once: one cursor is opened per contact.
                    this.phoneCursor.close();

                } catch (Exception _err1) {
                }
            }
        }
        return result;
    }

    /**
     * Uses the field's window token, so the field only needs to be attached, not focused.
     */
    @Override
    public void hideKeyboard(EditText _edit) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_edit.getWindowToken(), 0);
    }

    private String formatPhoneNumber(String _num) {
        String input = _num;
        String result = "";
        // A leading "82" is replaced by "0" before formatting. For example, "821012345678" becomes
        // "01012345678", which PhoneNumberUtils then formats for the country of the current
        // locale.
        if (_num.startsWith("82")) {
            input = input.substring(2);
            input = "0" + input;
        }
        result = PhoneNumberUtils.formatNumber(input, this.getResources().getConfiguration().locale.getCountry());
        return result;
    }

    /**
     * Only tabInput and tabContacts change the screen; any other value just stores currentTab.
     */
    private void switchTab(int _tab) {
        this.currentTab = _tab;

        if (_tab == this.tabInput) {
            // Set gui tab settings
            ((ImageView) this.findViewById(R.id.is_hye_iv_contact)).setImageResource(R.drawable.ic_add_contact_select);
            ((TextView) this.findViewById(R.id.is_hye_txt_contact)).setTextColor(this.getResources().getColor(R.color.tab_select_color));

            ((ImageView) this.findViewById(R.id.is_hye_iv_contact_inputed)).setImageResource(R.drawable.ic_add_contact_inputed);
            ((TextView) this.findViewById(R.id.is_hye_txt_contact_inputed)).setTextColor(this.getResources().getColor(R.color.toast_b_8a8b94));

            this.findViewById(R.id.is_hye_pnl_contact_tab_0).setVisibility(View.VISIBLE); //show contact input
            this.findViewById(R.id.is_hye_pnl_contact_tab_1).setVisibility(View.GONE); //hide contact search

            // The input tab puts focus and the soft keyboard on contactInput, while the contacts
            // tab hides the keyboard instead.
            this.focusAndShowKeyboard(this.contactInput);
        } else if (_tab == tabContacts) {
            this.hideKeyboard(this.contactInput);

            ((ImageView) this.findViewById(R.id.is_hye_iv_contact)).setImageResource(R.drawable.ic_add_contact_inputed);
            ((TextView) this.findViewById(R.id.is_hye_txt_contact)).setTextColor(this.getResources().getColor(R.color.toast_b_8a8b94));

            ((ImageView) this.findViewById(R.id.is_hye_iv_contact_inputed)).setImageResource(R.drawable.ic_add_contact_select);
            ((TextView) this.findViewById(R.id.is_hye_txt_contact_inputed)).setTextColor(this.getResources().getColor(R.color.tab_select_color));

            this.findViewById(R.id.is_hye_pnl_contact_tab_0).setVisibility(View.GONE); //hide contact input
            this.findViewById(R.id.is_hye_pnl_contact_tab_1).setVisibility(View.VISIBLE); //show contact search
        }
    }

    // Utility
    @Override
    public void focusAndShowKeyboard(final EditText _edit) {
        // Focus is requested at once, but the keyboard request is posted 200 ms later on a
        // Handler, so it runs after the focus change has been applied.
        _edit.requestFocus();
        new Handler().postDelayed(() -> showKeyboard(_edit), 200);
    }

    private void showKeyboard(EditText _edit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(_edit, 0);
        }
    }

    private void addUser(String _name, String _id) {
        // Show progress dialog
        this.showProgress(true);
        // Requires the activity to have been started through createIntent, since this extra
        // supplies getIpcamID for the request. Progress stays shown until onMessageEvent handles a
        // reply.
        ContentData contentData = (ContentData) this.getIntent().getSerializableExtra(EXTRA_CONTENTS_DATA);
        FamilyController.addFriend(contentData.getIpcamID(), _id, _name);
    }

    private void addUserWithShare(String _name, String _id) {
        // Show progress dialog
        this.showProgress(true);
        ContentData contentData = (ContentData) this.getIntent().getSerializableExtra(EXTRA_CONTENTS_DATA);
        // Same as addUser, plus the share checkbox state at the moment of submit.
        FamilyController.addGroupFriend(contentData.getIpcamID(), _id, _name, this.shareCheckBox.isChecked());
    }

    private boolean isValidInput(String _data) {
        if (_data.contains("@")) {
            return this.isValidEmail(_data);
        } else {
            if (_data.matches(".*[a-z|A-Z]+.*")) {
                return this.isValidEmail(_data);
            } else {
                return this.isPhoneNumber(_data);
            }
        }
    }

    /**
     * Returns the screen to a blank input tab; used when contacts access is denied or its dialog
     * is dismissed.
     */
    private void resetFields() {
        try {
            this.contactInput.setText("");
            this.searchInput.setText("");
            this.errorView.setVisibility(View.GONE);
            this.switchTab(this.tabInput);
        } catch (Exception _err) {
        }
    }

    /**
     * ArrayAdapter keeps the passed list as its backing store, so clear and addAll from the
     * watcher and loadContacts update items too. getView therefore reads the entry currently shown
     * at each position.
     */
    private class ContactAdapter extends ArrayAdapter<Contact> {
        private ArrayList<Contact> items;

        public ContactAdapter(Context context, int textViewResourceId, ArrayList<Contact> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ContactViewHolder holder;
            // Rows are inflated once and then recycled; the holder kept in the tag saves the two
            // findViewById lookups on reuse.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) AddUserActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.is_hye_row_contact, null);
                holder = new ContactViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.is_hye_txt_contact_name);
                holder.phoneView = (TextView) convertView.findViewById(R.id.is_hye_txt_contact_phone);
                convertView.setTag(holder);
            } else {
                holder = (ContactViewHolder) convertView.getTag();
            }
            try {
                Contact cs = this.items.get(position);
                holder.nameView.setText(cs.name);
                holder.phoneView.setText(cs.phone);
            } catch (Exception e) {
            }
            return convertView;
        }

        class ContactViewHolder {
            TextView nameView;
            TextView phoneView;
        }
    }

    // add user
    private void onSubmitClicked(View view) {
        // A blank name shows a toast and refocuses the field. Otherwise mode picks the single or
        // group request, and a mode that is neither sends nothing.
        String newName = AddUserActivity.this.nameInput.getText().toString().trim();
        String newId = AddUserActivity.this.selectedId.trim();

        if (newName.length() < 1) {
            AddUserActivity.this.showBottomToast(AddUserActivity.this.getResources().getString(R.string.iphc_user_input_name));
            AddUserActivity.this.nameInput.requestFocus();
        } else {
            if (AddUserActivity.this.mode == modeSingle) {
                // Single user add
                addUser(newName, newId);
            } else if (AddUserActivity.this.mode == modeGroup) {
                // Group user add
                addUserWithShare(newName, newId);
            }

        }

    }

    // select contact
    private void onContactSelected(View view) {
        try {
            hideKeyboard(AddUserActivity.this.searchInput);
            // With no row checked, getCheckedItemPosition returns -1 and getItem throws, so the
            // catch leaves the screen unchanged.
            Contact selected = AddUserActivity.this.contactAdapter.getItem(contactList.getCheckedItemPosition());

            ((TextView) AddUserActivity.this.findViewById(R.id.is_hye_txt_contact_inputed_name)).setText(selected.name);
            ((TextView) AddUserActivity.this.findViewById(R.id.is_hye_txt_contact_inputed_phone)).setText(selected.phone);

            ((TextView) AddUserActivity.this.findViewById(R.id.is_hye_txt_contact_inputed_phone)).setVisibility(View.VISIBLE);

            AddUserActivity.this.nameInput.setText(selected.name);
            // The contact's phone, not its contact ID, becomes the identifier submitted later.
            AddUserActivity.this.selectedId = selected.phone;

            //Hide first
            AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_0).setVisibility(View.GONE);
            //Show second
            AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_1).setVisibility(View.VISIBLE);

            focusAndShowKeyboard(AddUserActivity.this.nameInput);
        } catch (Exception _error) {

        }
    }

    // show name input
    private void onContactConfirm(View view) {
        // Same steps as onInputEditorAction for the DONE key; keep the two in step when changing
        // either.
        if (AddUserActivity.this.isValidInput(AddUserActivity.this.contactInput.getText().toString().trim())) {
            //OK - Hide keyboard
            hideKeyboard(AddUserActivity.this.contactInput);

            //Hide first
            AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_0).setVisibility(View.GONE);
            //Show second
            AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_1).setVisibility(View.VISIBLE);

            focusAndShowKeyboard(AddUserActivity.this.nameInput);

            String userInfo = AddUserActivity.this.contactInput.getText().toString().trim();

            if (!userInfo.contains("@") && userInfo.matches(".*[0-9]+.*")) {
                // Is phone number
                userInfo = formatPhoneNumber(userInfo);
            }

            AddUserActivity.this.selectedId = userInfo;
            ((TextView) AddUserActivity.this.findViewById(R.id.is_hye_txt_contact_inputed_name)).setText(userInfo);
            ((TextView) AddUserActivity.this.findViewById(R.id.is_hye_txt_contact_inputed_phone)).setVisibility(View.GONE);
        } else {
            // The error stays visible until the next edit, because inputWatcher hides it in
            // afterTextChanged.
            AddUserActivity.this.errorView.setVisibility(View.VISIBLE);
            AddUserActivity.this.contactInput.requestFocus();
        }
    }

    /**
     * Clears both fields, moves to the contacts tab and asks for contacts access. The list is
     * filled only later, from onPermissionGranted.
     */
    private void onSearchTabClicked(View view) {
        AddUserActivity.this.contactInput.setText("");
        AddUserActivity.this.searchInput.setText("");
        AddUserActivity.this.errorView.setVisibility(View.GONE);
        AddUserActivity.this.switchTab(AddUserActivity.this.tabContacts);
        AddUserActivity.this.requestContactsPermission();
    }

    // clear input
    private void clearInputs(View view) {
        // Same reset as resetFields, but without its catch.
        AddUserActivity.this.contactInput.setText("");
        AddUserActivity.this.searchInput.setText("");
        AddUserActivity.this.errorView.setVisibility(View.GONE);
        AddUserActivity.this.switchTab(AddUserActivity.this.tabInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_hye_setting_activity_add);
        try {
            // mtyp matches the key written in onSaveInstanceState. The intent extra is read next
            // and assigns mode again, with 0 when that extra is absent.
            if (savedInstanceState != null) {
                // Get mode from saved bundle
                this.mode = savedInstanceState.getInt("mtyp");
            }
        } catch (Exception _err1) {
        }
        try {
            this.mode = AddUserActivity.this.getIntent().getIntExtra("view", 0);

            // Only group mode reveals the share checkbox panel.
            if (this.mode == modeGroup) {
                this.findViewById(R.id.is_hye_pnl_setting_cb_contact_input).setVisibility(View.VISIBLE);
            }
        } catch (Exception _err2) {
        }
        // Set gui text
        if (this.mode == modeSingle) {
            this.setupDefaultHeader(R.drawable.title_arrow_left_selector, this.getResources().getString(R.string.iphc_title_registe_single));
        } else {
            this.setupDefaultHeader(R.drawable.title_arrow_left_selector, this.getResources().getString(R.string.iphc_title_registe_group));
        }
        // Set header default button listener
        this.getHeaderIcon().setOnClickListener(view -> onBackClicked(view));

        // initViews must run before setupListeners, which attaches handlers to the clear buttons
        // and inputs that initViews binds.
        this.initViews();
        this.setupListeners();
    }


    private void onBackClicked(View v) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Each held cursor is closed and cleared separately, so a failure on one still lets
            // the other be closed.
            if (this.contactCursor != null) {
                this.contactCursor.close();
                this.contactCursor = null;
            }
        } catch (Exception _err) {
        }
        try {
            if (this.phoneCursor != null) {
                this.phoneCursor.close();
                this.phoneCursor = null;
            }
        } catch (Exception _err) {
        }
        // Hides the keyboard through nameInput's window token.
        hideKeyboard(this.nameInput);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        // Stores mode under the same mtyp key onCreate reads back.
        savedState.putInt("mtyp", this.mode);
    }

    // Intent relevant methods
    public static Intent createIntent(Context context, ContentData contentData) {
        // Carries the ContentData that addUser and addUserWithShare read back. The "view" mode
        // extra is not set here.
        Intent intent = new Intent(context, AddUserActivity.class);
        intent.putExtra(EXTRA_CONTENTS_DATA, contentData);
        return intent;
    }

    @Override
    public void showPermissionDeniedMessage(int requestCode) {
        super.showPermissionDeniedMessage(requestCode);

        // Only request code 515 is handled; a denial returns to the empty input tab.
        if (requestCode == 515) {
            this.resetFields();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);

        if (requestCode == 515) {
            // Each grant of 515 reloads contacts and builds a new adapter.
            this.loadContacts();
        }
    }

    @Override
    public void onPermissionDeniedPermanently(int requestCode) {
        super.onPermissionDeniedPermanently(requestCode);

        // On a permanent denial, a dialog offers the app settings. Every way out of it (settings
        // button, cancel button or cancelling the dialog) calls resetFields.
        if (requestCode == 515) {
            // Open settings
            new AlertDialog.Builder(this)
                    .setMessage(this.getResources().getString(R.string.iphc_require_contact_permission))
                    .setPositiveButton(this.getResources().getString(R.string.iphc_txt_settings_row_openguide_button),
                            (dialog, which) -> openAppSettings(dialog, which))
                    .setNegativeButton(this.getResources().getString(R.string.iphc_txt_popup_btn_cancel),
                            (dialog, which) -> onDialogNegative(dialog, which))
                    .setCancelable(true).setOnCancelListener(dialog -> onDialogCancel(dialog)).show();
        }
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        try {
            this.resetFields();
            Intent i = new Intent();
            // Targets this package's app-details page in a new task, where the permission can be
            // granted.
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(i);
        } catch (Exception _err) {
        }
    }

    private void onDialogNegative(DialogInterface dialog, int which) {
        this.resetFields();
    }

    private void onDialogCancel(DialogInterface dialog) {
        this.resetFields();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the name panel shows returns to the entry panel and re-applies currentTab,
        // refocusing contactInput on the input tab, instead of passing the press on. Otherwise the
        // base class handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_1).getVisibility() == View.VISIBLE) {
                //Second is visible so we have to restore the first one
                AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_1).setVisibility(View.GONE);
                AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_0).setVisibility(View.VISIBLE);
                AddUserActivity.this.switchTab(AddUserActivity.this.currentTab);
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * id is the contacts _ID, name the display name, and phone the last number getPhoneNumber
     * found for that ID.
     */
    public class Contact {
        public String id;
        public String name;
        public String phone;
        boolean visible = true;

        public Contact(String id, String name, String phone) {
            this.id = id;
            this.name = name;
            this.phone = phone;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam _param) {
        try {
            if (_param != null) {
                // Type 41 replies for function 101 or 75 only hide progress and show the
                // connection-failure toast, so the activity stays open.
                if (_param.getType() == 41) {

                    switch (_param.getFuntinType()) {
                        case 101:
                            this.showProgress(false);
                            showBottomToast(getResources().getString(R.string.iphc_connect_fail_msg));
                            break;
                        case 75:
                            this.showProgress(false);
                            showBottomToast(getResources().getString(R.string.iphc_connect_fail_msg));
                            break;
                    }
                } else {
                    switch (_param.getFuntinType()) {
                        // For other types, 101 notifies FamilyController.onAddFriendResponse
                        // first, then reads the JSON body and uses the single-add success message.
                        case 101:
                            this.showProgress(false);
                            try {
                                FamilyController.onAddFriendResponse();
                            } catch (Exception _err) {
                            }
                            // An empty body only hides progress and keeps the activity open.
                            if (_param.jsonString.trim().length() > 0) {
                                try {
                                    // Set data
                                    JSONObject json = new JSONObject(_param.jsonString);
                                    // Success means the field named strText1 equals strText4,
                                    // ignoring case. Any other value shows the strText7 text when
                                    // its trimmed length is over one, yet still finishes with
                                    // RESULT_OK.
                                    String result = json.getString(strText1);
                                    if (result.equalsIgnoreCase(strText4)) {
                                        AddUserActivity.this.showBottomToast(AddUserActivity.this.getResources().getString(R.string.iphc_alert_add_friend_success_msg));
                                        AddUserActivity.this.setResult(RESULT_OK);
                                        AddUserActivity.this.finish();
                                    } else {
                                        // The serialized JSON text is checked for strText7 before
                                        // getString reads that key.
                                        if (json.toString().contains(strText7) && json.getString(strText7).trim().length() > 1) {
                                            showBottomToast(json.getString(strText7));
                                        }
                                        AddUserActivity.this.setResult(RESULT_OK);
                                        AddUserActivity.this.finish();
                                    }
                                } catch (Exception _err) {
                                    // A body that fails to parse or lacks the strText1 field shows
                                    // the failure toast and keeps the activity open.
                                    showBottomToast(getResources().getString(R.string.iphc_connect_fail_msg));
                                }
                            }
                            break;
                        // 75 follows the same steps with the group success message and without
                        // notifying FamilyController.
                        case 75:
                            this.showProgress(false);
                            if (_param.jsonString.trim().length() > 0) {
                                try {
                                    //Set data
                                    JSONObject json = new JSONObject(_param.jsonString);
                                    String result = json.getString(strText1);
                                    if (result.equalsIgnoreCase(strText4)) {
                                        showBottomToast(getResources().getString(R.string.iphc_alert_add_group_friend_success_msg));

                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        if (json.toString().contains(strText7) && json.getString(strText7).trim().length() > 1) {
                                            showBottomToast(json.getString(strText7));
                                        }
                                        AddUserActivity.this.setResult(RESULT_OK);
                                        AddUserActivity.this.finish();
                                    }
                                } catch (Exception _err) {
                                    showBottomToast(getResources().getString(R.string.iphc_connect_fail_msg));
                                }
                            }
                            break;
                    }
                }
            }
        } catch (Exception _err) {
        }
    }

    // - load contacts
    private void loadContacts() {
        try {
            this.allContacts.clear();
            // Sorted by display name with localized collation, so the list and any filtered subset
            // keep that order.
            String SORT_BY = "display_name COLLATE LOCALIZED ASC";
            // managedQuery ties the cursor to the activity lifecycle; it is also kept in
            // contactCursor for onDestroy.
            this.contactCursor = managedQuery(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, SORT_BY);

            while (this.contactCursor.moveToNext()) {
                try {
                    String id = this.contactCursor.getString(0);
                    String name = this.contactCursor.getString(1);
                    // One phone query runs per contact, so loading cost grows with the number of
                    // contacts.
                    String phone = this.getPhoneNumber(id);

                    // Contacts with no name or no phone are skipped, and a null name throws and is
                    // skipped by the catch.
                    if (!name.isEmpty() && !phone.isEmpty()) {
                        // Ok add the contact
                        this.allContacts.add(new Contact(id, name, phone));
                    }
                } catch (Exception _err) {
                }
            }

            // A new adapter over an empty list is attached and then filled, so repeated loads
            // replace rather than append.
            this.contactAdapter = new ContactAdapter(this, R.layout.is_hye_row_contact, new ArrayList<Contact>());
            this.contactList.setAdapter(this.contactAdapter);
            this.contactAdapter.clear();

            // With no usable contacts the list is hidden and the no-contact text is shown.
            if (this.allContacts.size() > 0) {
                this.contactAdapter.addAll(this.allContacts);
                this.contactList.setVisibility(View.VISIBLE);
                this.findViewById(R.id.is_hye_txt_contact_no_contact).setVisibility(View.GONE);
            } else {
                this.contactList.setVisibility(View.GONE);
                this.findViewById(R.id.is_hye_txt_contact_no_contact).setVisibility(View.VISIBLE);
            }

            this.contactList.setOnItemClickListener((parent, view, position, id) -> onContactItemClick(parent, view, position, id));

        } catch (Exception _err) {
        }
    }

    // - events
    private void onContactItemClick(AdapterView parent, View view, int position, long id) {
        if (position == initialPosition) {
            if (lastPosition != -1) {
                // Select the last selected item
                AddUserActivity.this.contactList.setItemChecked(lastPosition, true);
            } else {
                // Unselect
                AddUserActivity.this.contactList.setItemChecked(initialPosition, false);
            }
        } else {
            // Clicks on other positions are remembered in lastPosition.
            lastPosition = position;
        }
        // The bottom button appears after any click, so the checked row can be confirmed through
        // onContactSelected.
        AddUserActivity.this.findViewById(R.id.is_hye_btn_bottom_contact).setVisibility(View.VISIBLE);
    }

    // - set listeners
    private void setupListeners() {
        // Set listeners

        this.findViewById(R.id.is_hye_btn_tab_input).setOnClickListener(view -> clearInputs(view));
        this.findViewById(R.id.is_hye_btn_contact_search).setOnClickListener(view -> onSearchTabClicked(view));
        this.findViewById(R.id.is_hye_btn_contact_confirm).setOnClickListener(view -> onContactConfirm(view));
        this.findViewById(R.id.is_hye_btn_bottom_contact).setOnClickListener(view -> onContactSelected(view));
        this.findViewById(R.id.is_hye_btn_contact_submit).setOnClickListener(view -> onSubmitClicked(view));

        // - clear button listeners
        this.clearContactButton.setOnClickListener(view -> onClearContactClicked(view));
        this.clearNameButton.setOnClickListener(view -> onClearNameClicked(view));
        this.clearSearchButton.setOnClickListener(view -> onClearSearchClicked(view));
        // - editor listeners
        this.contactInput.setOnEditorActionListener((view, i, keyEvent) -> onInputEditorAction(view, i, keyEvent));
        this.nameInput.setOnEditorActionListener((view, i, keyEvent) -> onNameSubmit(view, i, keyEvent));

    }

    // - events
    private void onClearContactClicked(View v) {
        AddUserActivity.this.contactInput.setText("");
    }

    private void onClearNameClicked(View v) {
        AddUserActivity.this.nameInput.setText("");
    }

    private void onClearSearchClicked(View v) {
        AddUserActivity.this.searchInput.setText("");
    }

    private boolean onInputEditorAction(TextView view, int i, KeyEvent keyEvent) {

        boolean result = false;

        // DONE returns true whether or not the entry is valid, consuming the action. Other actions
        // return false and fall through to default handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            String userInput = AddUserActivity.this.contactInput.getText().toString().trim();
            if (AddUserActivity.this.isValidInput(userInput)) {
                //OK - Hide keyboard
                hideKeyboard(AddUserActivity.this.contactInput);

                //Hide first
                AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_0).setVisibility(View.GONE);
                //Show second
                AddUserActivity.this.findViewById(R.id.is_hye_pnl_contact_1).setVisibility(View.VISIBLE);

                focusAndShowKeyboard(AddUserActivity.this.nameInput);

                String userInfo = AddUserActivity.this.contactInput.getText().toString().trim();

                if (!userInfo.contains("@") && userInfo.matches(".*[0-9]+.*")) {
                    // Is phone number
                    userInfo = formatPhoneNumber(userInfo);
                }

                AddUserActivity.this.selectedId = userInfo;
                ((TextView) AddUserActivity.this.findViewById(R.id.is_hye_txt_contact_inputed_name)).setText(userInfo);
                ((TextView) AddUserActivity.this.findViewById(R.id.is_hye_txt_contact_inputed_phone)).setVisibility(View.GONE);
                result = true;
            } else {
                AddUserActivity.this.errorView.setVisibility(View.VISIBLE);
                AddUserActivity.this.contactInput.requestFocus();
                result = true;
            }
        }
        return result;
    }

    private boolean onNameSubmit(TextView view, int i, KeyEvent keyEvent) {
        boolean result = false;
        // Keyboard counterpart of onSubmitClicked; it consumes DONE in every case, including a
        // blank name.
        if (i == EditorInfo.IME_ACTION_DONE) {
            String newName = AddUserActivity.this.nameInput.getText().toString().trim();
            String newId = AddUserActivity.this.selectedId.trim();

            if (newName.length() < 1) {
                AddUserActivity.this.showBottomToast(AddUserActivity.this.getResources().getString(R.string.iphc_user_input_name));
                AddUserActivity.this.nameInput.requestFocus();
                result = true;
            } else {
                result = true;
                if (AddUserActivity.this.mode == modeSingle) {
                    // Single user add
                    addUser(newName, newId);
                } else if (AddUserActivity.this.mode == modeGroup) {
                    // Group user add
                    addUserWithShare(newName, newId);
                }
            }
        }
        return result;
    }
}
