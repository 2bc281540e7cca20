package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AxisScaleTest {

	static SeriesList series(double... values) {
		NumberCache cache = new NumberCache(null);
		for (int i = 0; i < values.length; i++) {
			cache.add(i, new NumberPoint(values[i]));
		}
		LineSeriesData.Builder line = new LineSeriesData.Builder(0, 0);
		line.values = new NumberLiteral(cache);
		return new SeriesList(Collections.<SeriesItem>singletonList(line.build()));
	}

	// a value axis runs from zero to its values' greatest rounded out to a 1/2/5 unit, or between
	// the bounds it sets, with five minor ticks to a unit, or over powers of its log base; a scatter
	// axis fits its values; a category axis gives each point a place
	@Test
	public void axesLayTheirScalesOutOverTheSeries() {
		SeriesList values = series(3, 17, 42);
		LineChart.Builder value = new LineChart.Builder(1, 2, AxisDefinition.Position.Left);
		ChartStyles.Builder scale = value.build().buildChart(values);
		assertEquals(0, scale.getMin(), 0);
		assertEquals(50, scale.getMax(), 0);
		assertEquals(Arrays.asList(0.0, 10.0, 20.0, 30.0, 40.0, 50.0), scale.values);
		assertEquals(26, scale.ticks.size());
		assertEquals(12.0, scale.ticks.get(6), 1e-9);
		assertEquals(null, scale.logBase);

		value.setLowerBound(DoubleValue2.of(10)).setUpperBound(DoubleValue2.of(30));
		scale = value.build().buildChart(values);
		assertEquals(Arrays.asList(10.0, 15.0, 20.0, 25.0, 30.0), scale.values);

		scale = new ScatterChart.Builder(1, 2, AxisDefinition.Position.Bottom).build().buildChart(series(0.12, 0.31));
		assertEquals(0.1, scale.getMin(), 1e-12);
		assertEquals(0.35, scale.getMax(), 1e-12);

		// a scaling's log base lays the scale out over its powers from 1, minor ticks at 1 … 9 times each
		ScalingProperties scaling = new ScalingProperties();
		scaling.set(3301, DoubleValue2.of(10));
		scale = new LineChart.Builder(1, 2, AxisDefinition.Position.Left).setScaling(scaling).build().buildChart(series(3, 250));
		assertEquals(Arrays.asList(1.0, 10.0, 100.0, 1000.0), scale.values);
		assertEquals(10.0, scale.logBase, 0);
		assertEquals(Arrays.asList(1.0, 2.0), scale.ticks.subList(0, 2));
		assertEquals(Arrays.asList(80.0, 90.0, 100.0, 200.0), scale.ticks.subList(16, 20));

		scale = new BarSeriesStyle.Builder(2, 1, AxisDefinition.Position.Bottom).build().buildChart(values);
		assertEquals(Arrays.asList(0.0, 1.0, 2.0, 3.0), scale.values);
	}
}
