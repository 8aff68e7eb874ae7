/*
 * Holds one name record as mutable fields that database code fills through setters and the list
 * reads through getters; nothing is validated, so any field stays null or zero until it is set.
 */
package com.dorleto.momapps.DataModelPack;

// One row of a name table or of the bookmarks: _id, name, meaning, type.
public class Name_DataModel {
	int id;
	String str_name;
	String str_meaning;
	String str_type;

	public void setId(int id) {
		this.id = id;
	}

	public String getStr_name() {
		return str_name;
	}

	public void setStr_name(String str_name) {
		this.str_name = str_name;
	}

	public String getStr_meaning() {
		return str_meaning;
	}

	public void setStr_meaning(String str_meaning) {
		this.str_meaning = str_meaning;
	}

	public String getStr_type() {
		return str_type;
	}

	public void setStr_type(String str_type) {
		this.str_type = str_type;
	}
}
