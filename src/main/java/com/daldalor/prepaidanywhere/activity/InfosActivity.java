package com.daldalor.prepaidanywhere.activity;

import com.daldalor.prepaidanywhere.R;

public class InfosActivity extends PrepaidAnywhereActivity {

    @Override
    protected void onCreatePrepaidAnywhere() throws Exception {
        setContentView(R.layout.infos);
    }

    /* (non-Javadoc)
     * @see com.daldalor.prepaidanywhere.activity.PrepaidAnywhereActivity#displayAddButton()
     */
    @Override
    public boolean displayAddButton() {
        return false;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.finish();
    }

}
