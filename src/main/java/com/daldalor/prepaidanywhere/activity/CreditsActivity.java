/*
 * Shows the static credits layout with displayAddButton returning false. Because onPause finishes
 * the activity, leaving the screen removes it, and it has to be reopened to be seen again.
 */
package com.daldalor.prepaidanywhere.activity;

import com.daldalor.prepaidanywhere.R;

public class CreditsActivity extends PrepaidAnywhereActivity {

    @Override
    protected void onCreatePrepaidAnywhere() throws Exception {
        setContentView(R.layout.credits);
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
