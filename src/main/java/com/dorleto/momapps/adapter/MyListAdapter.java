/*
 * Adapts a list of name records to list rows, each showing the name, meaning and type, with
 * buttons to bookmark, speak and share the name. The constructor keeps the caller's list as the
 * displayed list and copies it into a second list, which filter uses as its source when it
 * rebuilds the displayed list. Bookmark state is read from and written to the database through
 * DBManager, which is opened and closed around each check or toggle. The speak button passes the
 * name to a TTSManager that the adapter creates and initializes.
 */
package com.dorleto.momapps.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleto.momapps.DBManager.DBManager;
import com.dorleto.momapps.DataModelPack.Name_DataModel;
import com.dorleto.momapps.R;
import com.dorleto.momapps.TTSManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyListAdapter extends BaseAdapter {
	/**
	 * Full copy taken at construction; filter reads from it and never changes it.
	 */
	private ArrayList<Name_DataModel> arraylist;
	private List<Name_DataModel> mDatamodel_list = new ArrayList<Name_DataModel>();
	private Context context;
	DBManager mdbManager;
	boolean isBook;
	Typeface typeface;
	Typeface typefacetext;
	TTSManager ttsManager = null;
	boolean istrure;

	public MyListAdapter(Context context,
			List<Name_DataModel> mDatamodel) {
		this.context = context;
		// This is the caller's list object itself, not a copy, so filter's clear and refill also
		// change the caller's list.
		this.mDatamodel_list = mDatamodel;
		this.arraylist = new ArrayList<Name_DataModel>();
		this.arraylist.addAll(mDatamodel_list);
		mdbManager = new DBManager(context);
		ttsManager = new TTSManager();
		ttsManager.init(context);

	}

	@Override
	public int getCount() {
		return mDatamodel_list.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatamodel_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused, so each row's
		// listeners capture only their own position.
		View view = inflater.inflate(R.layout.list_items, null);
		final ViewHolder holder = new ViewHolder();

		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_meaning = (TextView) view.findViewById(R.id.tv_meaning);
		holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
		final ImageView img_speak = (ImageView) view
				.findViewById(R.id.img_speak);
		ImageView img_share = (ImageView) view.findViewById(R.id.img_share);
		final ImageView img_bookmark = (ImageView) view
				.findViewById(R.id.img_bookmark);
		holder.tv_name.setText(mDatamodel_list.get(position).getStr_name());
		holder.tv_meaning.setText(mDatamodel_list.get(position)
				.getStr_meaning());
		holder.tv_type.setText(mDatamodel_list.get(position).getStr_type());
		// open must come before check_exist_book, since the queries use the connection that open
		// sets; it is closed again right after the lookup.
		mdbManager.open();
		isBook = mdbManager.check_exist_book(mDatamodel_list.get(position)
				.getStr_name(), mDatamodel_list.get(position).getStr_meaning());
		if (isBook) {
			img_bookmark.setImageResource(R.drawable.ic_favorite);
		} else {
			img_bookmark.setImageResource(R.drawable.ic_favorite_border);
		}
		mdbManager.close();
		img_bookmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toggle the bookmark of this name
				mdbManager.open();
				// Rechecks the database on click rather than trusting isBook, because that field
				// is shared by all rows and holds the result for whichever row was drawn last.
				isBook = mdbManager.check_exist_book(mDatamodel_list.get(
						position).getStr_name(), mDatamodel_list.get(position)
						.getStr_meaning());
				if (isBook) {
					mdbManager.deleteOneBookmark(mDatamodel_list.get(position)
							.getStr_name(), mDatamodel_list.get(position)
							.getStr_meaning());
					img_bookmark.setImageResource(R.drawable.ic_favorite_border);
				} else {
					mdbManager.addBookmark(mDatamodel_list.get(position)
							.getStr_name(), mDatamodel_list.get(position)
							.getStr_meaning(), mDatamodel_list.get(position)
							.getStr_type());
					img_bookmark.setImageResource(R.drawable.ic_favorite);
				}
				mdbManager.close();
			}
		});

		img_speak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// speak the name aloud

				ttsManager.initQueue(mDatamodel_list.get(position).getStr_name());

			}
		});

		img_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// share the name and its meaning as plain text
				String strmeaning = "Name : "
						+ mDatamodel_list.get(position).getStr_name()
						+ "\n Meaning : "
						+ mDatamodel_list.get(position).getStr_meaning();

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, context
						.getResources().getString(R.string.app_name));
				shareIntent.putExtra(Intent.EXTRA_TEXT, strmeaning);
				// createChooser makes the user pick the receiving app each time.
				context.startActivity(Intent.createChooser(shareIntent,
						"Share via"));
			}
		});

		return view;
	}

	private class ViewHolder {
		TextView tv_name, tv_meaning, tv_type;

	}

	// Filters the list by name

	public void filter(String charText) {
		// Matching is a case-insensitive substring test on the name only. For example, "ali" keeps
		// both "Aliya" and "Khalid". Empty text restores the full copy.
		charText = charText.toLowerCase(Locale.getDefault());
		mDatamodel_list.clear();
		if (charText.length() == 0) {
			mDatamodel_list.addAll(arraylist);
		} else {
			for (Name_DataModel wp : arraylist) {
				if (wp.getStr_name().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					mDatamodel_list.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
