/*
 * Wraps a list of series items, each cast to SeriesData2 by every method, and combines per-series
 * values and names into chart-wide arrays.
 */
package com.lanrobex.chart;

import java.util.List;

public final class SeriesList {
	public SeriesList(List<SeriesItem> series){
		this.series = series;
	}
	
	public List<SeriesItem> series;
	
	public final double[][] valueArrays(){
		double[][] array = new double[series.size()][];
		for(int i = 0; i < series.size(); i++){
			SeriesData2 ser = (SeriesData2)series.get(i);
			array[i] = ser.valueArrays();
		}
		return array;
	}

	public final String[] categoryNames(){		
		String[] categories = null;
		int maxLabelCount = 0;
		int maxSeriesIndex = 0;
		
		for(int i = 0; i < series.size(); i++){
			
			SeriesData2 s = (SeriesData2)series.get(i);
			String[] labels = s.categoryNames();
			if(labels != null){
				if(maxLabelCount < labels.length){
					maxLabelCount = labels.length;
					maxSeriesIndex = i;
				}
			}
			
		}
		// The series with the longest label array wins, the earliest on ties; if none yields
		// labels, series 0 is used, and an empty list throws here.
		SeriesData2 maxSs = (SeriesData2)series.get(maxSeriesIndex);
		categories = maxSs.categoryNames();
		return categories;
	}
	
	public final String[] seriesNames(){
		String[] names = new String[series.size()];
		for(int i = 0; i < series.size(); i++){
			SeriesData2 ser = (SeriesData2)series.get(i);
			String[] name = ser.seriesNames();
			// A series without a first name gets a fixed prefix plus its 1-based position.
			if(name != null && name[0] != null)
				names[i] = name[0];
			else
				names[i] = "系列" + (i + 1);
		}
		return names;
	}
	
	public final int maxIndex(){
		// Returns Integer.MIN_VALUE for an empty list.
		int max = Integer.MIN_VALUE;
		for(SeriesItem it : series){
			SeriesData2 ss = (SeriesData2)it;
			if(max < ss.index)
				max = ss.index;
		}
		return max;
	}
}
