/*
 * Data holder for a chart's title settings; getTitle prefers the first label of the values source
 * over the stored title and falls back to a fixed default string.
 */
package com.lanrobex.chart;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * Holds the chart title and its related properties.
 *
 */
public final class ChartData {

	public SeriesProvider<Serializable> values;
    public CharacterProperties dataSource;
    public String title;
    public PropertyRegistry format;
    public BoolProperty legend;

    @Nonnull
    public String getTitle(){
    	// Any exception while reading the first value, such as an empty source or an item that is
    	// not a CategoryLabel, is swallowed and leaves the default; the title field is read only
    	// when values is null.
    	String ti = "图表标题";
    	if(values != null){
    		try {
				ti = ((CategoryLabel)values.get().get(0)).getText();
			} catch (Exception e) {
			}
    	}else{
    		ti = (title != null) ? title : "图表标题";
    	}
        
        return ti;
    }

    public static final class Builder {

        public SeriesProvider<Serializable> values;
        public CharacterProperties dataSource;
        public String title;
        public PropertyRegistry format;
        public BoolProperty legend;
    }
}
