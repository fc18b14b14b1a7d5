/*
 * Click listener that sends a back press to the activity hosting an AgreementFragment. The
 * activity's own back handling then decides whether the page closes.
 */
package com.gardatro.sdk.view.fragment;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener
    {

         BackClickListener(AgreementFragment fragment)
        {
            this.fragment = fragment;
        }

         @Override
         public final void onClick(View v)
        {
            fragment.getActivity().onBackPressed();
        }

        final AgreementFragment fragment;
    }
