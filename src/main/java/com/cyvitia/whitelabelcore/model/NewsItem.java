/*
 * One news entry, used both as an ActiveAndroid table row and as the Gson target for the server's
 * items. Fields the JSON leaves out keep their empty-string or zero defaults.
 */
package com.cyvitia.whitelabelcore.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

@Table(name = "NewsItem")
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsItem extends Model {
	
	@Column(name = "title")
	public String title = "";
	@Column(name = "summary")
	public String summary = "";
	@Column(name = "html")
	@SerializedName("body")
	public String html = "";
	@Column(name = "image")
	public String image = "";
	@Column(name = "weight")
	public int weight = 0;
	
	/**
	 * A saved item whose id already exists replaces the existing row.
	 */
	@Column(name = "newsItemId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	public String newsItemId = "";
}
