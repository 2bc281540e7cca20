/*
 * A single chart series that reads its values, series name and category labels from providers.
 * max, min and valueArrays read the numeric points, categoryNames and seriesNames turn labels into
 * strings, and the nested Builder copies its public fields onto an instance made by a subclass's
 * create. On provider failure, max, min and seriesNames print the stack trace, categoryNames falls
 * back silently, and valueArrays rethrows the failure as a RuntimeException.
 */
package com.lanrobex.chart;

import java.io.Serializable;

public class SeriesData2 implements SeriesItem{
	
	public AxisSettings style;
	LineProperty axisPosition;
	
	/**
	 * Series name source
	 */
	SeriesProvider<Serializable> categories;
	
	/**
	 * Value collection source. Items can be null.
	 */
	SeriesProvider<NumberPoint> values;
	
	/**
	 * Category label source
	 */
	SeriesProvider<Serializable> labels;

	/**
	 * Series index
	 */
	public int index;
	
	private int count;
	
	public SeriesData2(int index, int count){
		this.index = index;
		this.count = count;
	}
	
	/**
	 * Get the maximum value of series.
	 * @return	Max value
	 */
	@Override
	public final double max() {
		// With no values or an empty collection the result stays Double.MIN_VALUE, the smallest
		// positive double; found makes the first point replace it whatever its sign.
		double max = Double.MIN_VALUE;
		boolean found = false;
		if (values != null) {;
			try {
				ValueCollection<NumberPoint> data = values.get();
				for (int i : data.indices()) {
					NumberPoint point = data.get(i);
					max = !found || max < point.getValue() ? point.getValue() : max;
					found = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return max;
	}

	/**
	 * Get the minimum value of series.
	 * @return	Min value
	 */
	@Override
	public final double min() {
		// Missing or empty values leave Double.MAX_VALUE; a failure partway through returns the
		// minimum of the points read so far.
		double min = Double.MAX_VALUE;
		if (values != null) {;
			try {
				ValueCollection<NumberPoint> data = values.get();
				for (int i : data.indices()) {
					NumberPoint point = data.get(i);
					min = min > point.getValue() ? point.getValue() : min;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return min;
	}
	
	public final double[] valueArrays(){
		SeriesProvider<NumberPoint> valueCollection = values;
		try {
			double[] array = null;			
			if(valueCollection != null){
				// The array spans 0 through the largest index, so indices 0, 2 and 5 give length
				// 6, and positions whose get returns null hold NaN. An empty index array throws
				// and is rethrown, and a null provider returns null.
				int[] valueIndex = values.get().indices();
				int max = valueIndex[0];
				for(int i = 0; i < valueIndex.length; i++)
					if(max < valueIndex[i])
						max = valueIndex[i];
				array = new double[max + 1];
				for(int i = 0; i < array.length; i++)
					// Empty cells are null and are stored as NaN
					array[i] = values.get().get(i) != null ? ((NumberPoint)values.get().get(i)).getValue() : Double.NaN;
			} 
			return array;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public final String[] categoryNames() {
		String[] labelNames = null;
		// If labels is null, or reading throws before the array is made, names are numbered from 1
		// with a fixed prefix, one per value; the result is null when that also fails.
		if (labels != null) {
			try {
				labelNames = new String[this.labels.get().size()];
				for (int i = 0; i < this.labels.get().size(); i++) {
					CategoryLabel label = (CategoryLabel) this.labels.get().get(i);
					labelNames[i] = label.getText();
				}
			} catch (Exception e) {
			}
		} 
		if(labelNames == null) {
			// Fall back to numbered default category names
			try {
				labelNames = new String[this.values.get().size()];
				for (int i = 0; i < this.values.get().size(); i++) {
					labelNames[i] = "类别" + (i+1);
				}
			} catch (Exception e) {
			}
		}
		return labelNames;
	}
	
	public final String[] seriesNames() {
		String[] labelNames = null;
		// Items are cast to CategoryLabel; SeriesList takes the first entry as the series name,
		// and null is returned when no source is set.
		if (categories != null) {
			try {
				labelNames = new String[categories.get().size()];
				for (int i = 0; i < categories.get().size(); i++) {
					CategoryLabel label = (CategoryLabel)categories.get().get(i);
					labelNames[i] = label.getText();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return labelNames;
	}
	
	/**
	 * Get the axis position of a series, or the default when none is set.
	 * @return
	 */
	public final LineProperty axis(){		
		return axisPosition != null ? axisPosition : LineProperty.DEFAULT_STYLED;
	}
	
	public abstract static class Builder<T extends SeriesData2> {
	
		private int index;
		private int count;
		
		public AxisSettings style;
		public LineProperty axis;
		
		/**
		 * Series name source
		 */
		public SeriesProvider<Serializable> categories;
		
		
		/**
		 * Value collection source
		 */
		public SeriesProvider<NumberPoint> values;
		
		/**
		 * Category label source
		 */
		public SeriesProvider<Serializable> labels;
		
		public Builder(int index, int count){
			this.index = index;
			this.count = count;
		}
		
		/**
		 * Provider references are handed over as they are; index and count go to create, which
		 * subclasses implement.
		 */
		public T build(){
			T instance = create(index, count);
			instance.style = style;
			instance.axisPosition = axis;
			instance.categories = categories;
			instance.values = values;
			instance.labels = labels;
			return instance;
		}
		
		public abstract T create(int index, int count);
	}



}
