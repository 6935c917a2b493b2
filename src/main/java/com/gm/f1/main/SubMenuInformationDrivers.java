/*
 * Shows one driver's profile. onCreate adds the layout to rowsLayout, looks up the driver by the
 * ID_GENERIC extra and then its country, loads the flag into the title image and fills the stats.
 * Only then does it start the graph thread. Images load on separate DownloadImageThread instances
 * while text is set directly, and endLoading runs before the graph thread starts.
 */
package com.gm.f1.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.a.model.TeamInfo;
import com.gm.a.model.TimingData;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.threads.CreateGraphicThread;
import com.gm.f1.threads.DownloadImageThread;

public class SubMenuInformationDrivers extends MenusHeaderGeneralAHeredar {
	
	long genericId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateAndAddView(R.layout.sub_menu_information_drivers, rowsLayout);

		genericId = this.getIntent().getExtras().getLong("ID_GENERIC");

		this.getIntent().getExtras().getString("HEADER_TITLE");

		// getDriverById must find a driver for this id; otherwise the country lookup throws and
		// onCreate fails.
		TimingData selectedPilot = SessionHelper.getDriverById(genericId);
		TeamInfo teamInfo = SessionHelper.getCountryById(selectedPilot.getCountryId());

		try {
			// The flag load is wrapped, so a null country only prints a stack trace instead of
			// stopping the screen.
			ImageView imageViewTitleMenu = (ImageView) findViewById(R.id.ImageViewTitleMenu);

			(new DownloadImageThread(imageViewTitleMenu, teamInfo.getFlagUrl())).start();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		BitmapDrawable.createFromPath(null);
		
		// This runs inside onCreate on the UI thread, so views are written directly without
		// posting.
		showDriverInfo(selectedPilot);
		endLoading();
		
		FrameLayout frameLayoutGrafic = (FrameLayout) findViewById(R.id.FrameLayoutGrafic);
		(new CreateGraphicThread(frameLayoutGrafic, selectedPilot)).start();
	}

	private void showDriverInfo(TimingData pilot) {
		ImageView imageViewDriver = (ImageView) findViewById(R.id.ImageViewDriver);

		TextView textViewInformationDriverDateBirth = (TextView) findViewById(R.id.TextViewInformationDriverDateBirth);
		TextView textViewInformationDriverPlaceBirth = (TextView) findViewById(R.id.TextViewInformationDriverPlaceBirth);
		TextView textViewInformationDriverVictories = (TextView) findViewById(R.id.TextViewInformationDriverVictories);
		TextView textViewInformationDriverPodiums = (TextView) findViewById(R.id.TextViewInformationDriverPodiums);
		TextView textViewInformationDriverPole = (TextView) findViewById(R.id.TextViewInformationDriverPole);
		TextView textViewInformationDriverChampionships = (TextView) findViewById(R.id.TextViewInformationDriverChampionships);

		// Download images in a thread without blocking UI thread
		try {
			(new DownloadImageThread(imageViewDriver, pilot.getImageUrl())).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Add settings of the rest of the items
		textViewInformationDriverDateBirth.setText(pilot.getDateBirth());
		textViewInformationDriverPlaceBirth.setText(pilot.getPlaceBirth());
		// Counts go through String.valueOf because setText(int) would treat the number as a string
		// resource id.
		textViewInformationDriverVictories.setText(String.valueOf(pilot.getVictories()));
		textViewInformationDriverPodiums.setText(String.valueOf(pilot.getPodiums()));
		textViewInformationDriverPole.setText(String.valueOf(pilot.getPolePositions()));
		textViewInformationDriverChampionships.setText(String.valueOf(pilot.getChampionships()));
	}
}
