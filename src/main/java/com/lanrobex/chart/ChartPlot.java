/*
 * Holds the plot area's content: series and group lists, axes, legend, title, background format
 * and 3D view. ChartPlotBuilder gathers these in fields, and copyTo moves them onto a new plot.
 * Each subclass builder adds an overloaded copyTo that calls this one first. The generic build
 * funnels through buildPlot, so overriding that hook or a later one chooses the resulting class.
 * Getters return whatever was copied, or null when it was never set, except margin, which has a
 * default.
 */
package com.lanrobex.chart;

import com.lanrobex.office.wio.docmodel.chartspace.impl.ChartDateAxis;

import java.util.List;

/**
 * Plot元素定义图表的Plot Area部分的外观和内容
 *
 */
public class ChartPlot extends ChartObject
{
	public static class ChartPlotBuilder extends ChartObjectBuilder
	{
		public Angle margin;
		private PlotArea2 plotArea;
		public ChartData legend;
		public List<LineChart> series;
		public List<BarSeriesStyle> groups;
		private List<ChartDateAxis> dateAxes;
		public List<ScatterChart> extraAxes;
		public Background background;
		public PropertyRegistry format;
		public AxisSettings categoryAxis;
		public AxisSettings valueAxis;
		public SeriesList title;
		public View3D view3d;

		@Override
		public final ChartObject build()
		{
			// Final delegation: callers of the generic build get whatever buildPlot, or a
			// subclass's later hook, produces.
			return buildPlot();
		}

		protected final void copyTo(ChartPlot result)
		{
			super.copyTo(result);
			// These are plain reference assignments, so the plot shares the builder's list
			// objects. Adding to the builder's series list after building also changes the built
			// plot's series.
			result.margin = margin;
			result.plotArea = plotArea;
			result.legend = legend;
			result.series = series;
			result.groups = groups;
			result.dateAxes = dateAxes;
			result.extraAxes = extraAxes;
			result.background = background;
			result.format = format;
			result.categoryAxis = categoryAxis;
			result.valueAxis = valueAxis;
			result.title = title;
			result.view3d = view3d;
		}

		public ChartPlot buildPlot()
		{
			ChartPlot result = new ChartPlot();
			copyTo(result);
			return result;
		}

	}

	List<LineChart> series;
	List<BarSeriesStyle> groups;
	private Angle margin;
	private PlotArea2 plotArea;
	private ChartData legend;
	private SeriesList title;
	private Background background;
	private PropertyRegistry format;
	private AxisSettings categoryAxis;
	private List<ChartDateAxis> dateAxes;
	private List<ScatterChart> extraAxes;
	private AxisSettings valueAxis;
	private View3D view3d;

	/**
	 * 定义图表坐标轴与plot区域边界的空间多少.
	 *
	 * @return 默认为2
	 */
	public final Angle getMargin()
	{
		// An unset margin falls back to Angle.valueOf(2) on each call, and a set margin is
		// returned as is.
		return margin != null ? margin : Angle.valueOf(2);
	}

	/**
	 * 获得图表区域元素
	 *
	 */
	public final PlotArea2 getPlotArea()
	{
		return plotArea;
	}

	/**
	 * 获得图例元素.
	 *
	 */
	public final ChartData getLegend()
	{
		return legend;
	}

	/**
	 * 获得所有的一般系列.
	 */
	public final List<LineChart> getSeries()
	{
		// This may be null, and ChartAxis2's lookups check for that before iterating.
		return series;
	}

	/**
	 * 获得所有的分组系列.
	 */
	public final List<BarSeriesStyle> getGroups()
	{
		return groups;
	}

	/** 图表的背景和填充 */
	public final PropertyRegistry getFormat()
	{
		return format;
	}

	public final AxisSettings getCategoryAxis()
	{
		return categoryAxis;
	}

	public final AxisSettings getValueAxis()
	{
		return valueAxis;
	}

	/** 这个表示图表的标题 */
	public final SeriesList getTitle()
	{
		return title;
	}

	/** 返回3维图表的三维图表参数 */
	public final View3D getView3d()
	{
		return view3d;
	}

}
