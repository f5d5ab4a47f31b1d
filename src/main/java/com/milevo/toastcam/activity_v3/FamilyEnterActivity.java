/*
 * Subclass screen that sets the family-management layout and back header, binds the list views,
 * and asks for the family list 500 ms after creation.
 */
package com.milevo.toastcam.activity_v3;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.milevo.toastcam.R;

public class FamilyEnterActivity extends FamilyListActivity {



	private void requestFamilyListDelayed()
	{
		requestFamilyList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_enter);
		setupHeader(R.drawable.btn_back, getResources().getString(
				R.string.manage_family));

		getHeaderIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initViews();

		Handler refreshHandler = new Handler();
		// The lists are requested only after initViews has bound the views their replies fill.
		refreshHandler.postDelayed(() -> requestFamilyListDelayed(), 500L);
	}



}
