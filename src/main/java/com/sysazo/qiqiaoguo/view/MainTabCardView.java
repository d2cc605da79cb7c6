/*
 * Builds a home-page subject card view from a layout key and a card model. setsubjectCard picks
 * one of eight layouts by the key and sizes the card to the full screen width at a 16:9 ratio. It
 * then hands the card to setSubjectCardData, which loads each item's cover into the matching image
 * slot with the image loader and makes each image start an activity when tapped.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.SubCardModel;

public class MainTabCardView {
	public static View setsubjectCard(final Context mContext, String type,
			SubCardModel cardModel) {
		View subject_card = null;
		// The key must be one of the eight listed; any other key leaves the card null before the
		// sizing below.
		if (type.equals("2_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card0, null);
		} else if (type.equals("2_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card4, null);
		} else if (type.equals("3_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card3, null);
		} else if (type.equals("3_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card5, null);
		} else if (type.equals("3_3")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card2, null);
		} else if (type.equals("4_1")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card6, null);
		} else if (type.equals("4_2")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card1, null);
		} else if (type.equals("4_3")) {
			subject_card = LayoutInflater.from(mContext).inflate(
					R.layout.edu_main_subject_card7, null);
		}

		// Requires an Activity context because of this cast.
		int width = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth();
		// Height uses integer division, e.g. width 1080 gives 1080 * 9 / 16 = 607 px.
		subject_card.setLayoutParams(new ViewGroup.LayoutParams(width,  width * 9 / 16));
		setSubjectCardData(mContext, subject_card, type, cardModel);
		return subject_card;

	}

	/**
	 * The first two slots are filled unconditionally, so the model needs at least two items and
	 * the layout needs both image views.
	 */
	private static void setSubjectCardData(final Context mContext,
			View subject_card, String type, SubCardModel cardModel) {
		ImageView iv = (ImageView) subject_card.findViewById(R.id.iv_subject_one);
		// Loading is asynchronous through the shared image loader, which must already be
		// initialized.
		ImageLoader.getInstance().displayImage(
				cardModel.getData().get(0).getData_cover(), iv);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				mContext.startActivity(intent);
			}
		});
		ImageView iv1 = (ImageView) subject_card.findViewById(R.id.iv_subject_two);
		ImageLoader.getInstance().displayImage(
				cardModel.getData().get(1).getData_cover(), iv1);
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				mContext.startActivity(intent);

			}
		});
		// The third slot is not checked for existence, so any layout used with three or more items
		// must contain it.
		if (cardModel.getData().size() >= 3) {
			ImageView iv2 = (ImageView) subject_card.findViewById(R.id.iv_subject_three);
			ImageLoader.getInstance().displayImage(
					cardModel.getData().get(2).getData_cover(), iv2);
			iv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					mContext.startActivity(intent);
				}
			});
		}
		// A fourth image is filled when there are at least four items and the layout has a fourth slot.
		if (cardModel.getData().size() >= 4
				&& subject_card.findViewById(R.id.iv_subject_four) != null) {
			ImageView iv3 = (ImageView) subject_card.findViewById(R.id.iv_subject_four);
			ImageLoader.getInstance().displayImage(
					cardModel.getData().get(3).getData_cover(), iv3);
			iv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					mContext.startActivity(intent);
				}
			});
		}

	}

}
