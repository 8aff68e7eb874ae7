/*
 * Sets up the main screen: it prepares the database, fills the list with girls' names, ties the
 * search box to the list's adapter and starts the interstitial ad load. The order in onCreate
 * matters: the ListView must be found and the database prepared before showList queries it, and
 * showList must build the first adapter before any typing reaches the search watcher. Each
 * showList call fetches a whole list with the database open, closes it, then replaces the adapter.
 */
package com.dorleto.momapps;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorleto.momapps.DBManager.DBManager;
import com.dorleto.momapps.DataModelPack.Name_DataModel;
import com.dorleto.momapps.adapter.MyListAdapter;

import java.io.IOException;
import java.util.List;

public class MainActivity extends Activity {
	DBManager mdbManager;
	MyListAdapter adapter;
	ListView list_names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		list_names = (ListView) findViewById(R.id.list_names);
		mdbManager = new DBManager(this);
		try {
			// A failed database setup is rethrown unchecked, so creation stops instead of going on
			// with no data to show.
			mdbManager.createDataBase();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// The girls button falls to the default branch of showList, so girls show first and an
		// adapter exists before the watcher can fire.
		showList(findViewById(R.id.btn_girls));
		((EditText) findViewById(R.id.edt_search)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters whichever adapter showList created last; showList calls no filter on a
				// new adapter, so text already in the box is not applied to a newly chosen list.
				adapter.filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		AdManager.loadAdMobInterstitial(this);
	}

	// The buttons' onClick: shows the girls', boys' or bookmarked names.
	public void showList(View button) {
		// The list is fully read between open and close, so the adapter gets plain objects and
		// holds no open database.
		mdbManager.open();
		List<Name_DataModel> names;
		// Any view that is neither the boys nor the bookmarks button shows the girls' names.
		if (button.getId() == R.id.btn_boys) {
			names = mdbManager.getall_boysname();
		} else if (button.getId() == R.id.btn_bookmarks) {
			names = mdbManager.getallbookmark();
		} else {
			names = mdbManager.getall_girlsname();
		}
		mdbManager.close();
		adapter = new MyListAdapter(this, names);
		list_names.setAdapter(adapter);
	}
}
