/*
 * Converts one parsed element from a document run into a converted chart object. buildPart finds
 * the chart space under the element. createBuilder picks a builder kind from the plot area's chart
 * lists and sets identity, frame, fill and line. applyChartSettings then adds title, 3-D view,
 * legend, axes and per-kind chart data to that same builder, and toPart builds and wraps it. The
 * convert helpers each map one parsed sub-element to a property object. The document context is
 * the shared state: it takes shape ids and fonts, resolves image indexes and supplies the color
 * scheme.
 */
package com.lanrobex.chart;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds one source element and its document context. Neither field is reassigned after
 * construction, so repeated buildPart calls read the same inputs. Each call still registers the
 * shape id and any fonts with the context again.
 */
public final class ChartConverter implements PartConverter {
	/**
	 * The element being converted. buildPart acts on a ManualLayout2 or a DataSeries and returns
	 * null for any other subtype, including null.
	 */
	private ChartElement3 source;

	/**
	 * Used by several helpers: createBuilder registers the shape id, convertRunProperties
	 * registers fonts, convertColorFill asks for an image index, and findColor and
	 * convertRunProperties read the color scheme through context.document().partRegistry.
	 */
	private DocumentPart context;

	/**
	 * Stores both references unchanged, with no null checks. A null source makes buildPart return
	 * null because every isInstance test fails. A null context fails later, at the first helper
	 * call that dereferences it.
	 */
	public ChartConverter(ChartElement3 source, DocumentPart context) {
		this.source = source;
		this.context = context;
	}

	/**
	 * Returns null unless the source reaches a chart space with a chart: ManualLayout2 goes
	 * through extension.path.colorList and DataSeries through invertIfNegative.path.colorList. The
	 * three steps must run in this order. applyChartSettings casts the builder to the kind
	 * createBuilder chose, and toPart dispatches on that same kind.
	 */
	@Override
	public final ConvertedObject buildPart() throws IOException {
		ConvertedObject part = null;
		// Both branches do the same work and differ only in the fields that lead to the chart
		// space. That lets createBuilder later read frame data from the original element, not from
		// the chart space.
		if (ManualLayout2.class.isInstance(source)) {
			ManualLayout2 manualLayout2 = (ManualLayout2) source;
			if (manualLayout2.extension != null
					&& manualLayout2.extension.path != null
					&& manualLayout2.extension.path.colorList != null) {
				ChartSpace2 chartSpace2 = manualLayout2.extension.path.colorList;
				if (chartSpace2.chart != null) {
					ChartPlot.ChartPlotBuilder builder = createBuilder(
							chartSpace2, manualLayout2);
					// A null builder means the plot area holds no chart kind this converter
					// handles, so no settings are applied and the part is dropped.
					if (builder != null) {
						applyChartSettings(builder, chartSpace2);
						part = toPart(builder);
					}
				}
			}
		} else if (DataSeries.class.isInstance(source)) {
			DataSeries dataSeries = (DataSeries) source;
			if (dataSeries.invertIfNegative != null
					&& dataSeries.invertIfNegative.path != null
					&& dataSeries.invertIfNegative.path.colorList != null) {
				ChartSpace2 chartSpace2 = dataSeries.invertIfNegative.path.colorList;
				if (chartSpace2.chart != null) {
					ChartPlot.ChartPlotBuilder builder = createBuilder(
							chartSpace2, dataSeries);
					if (builder != null) {
						applyChartSettings(builder, chartSpace2);
						part = toPart(builder);
					}
				}
			}
		}
		// Null here covers an unsupported source type, any null link on the path to the chart, and
		// an unsupported chart kind alike. Callers cannot tell these cases apart from the return
		// value.
		return part;
	}

	/**
	 * Picks the builder class from the chart lists in a fixed order. Bar charts give ChartAxis2's
	 * builder. With no bar or 3-D bar charts, line charts give ChartAxis3's. With none of those
	 * and no 3-D line, area or 3-D area charts, pie charts give IndexProperty's builder. Every
	 * other combination returns null, including a plot area with only 3-D bar, 3-D pie, of-pie,
	 * surface, stock, radar, scatter, doughnut or bubble charts.
	 */
	private ChartPlot.ChartPlotBuilder createBuilder(ChartSpace2 chartSpace2,
			ChartElement3 source2) {

		ChartPlot.ChartPlotBuilder builder;

		// A missing chart or plot area returns null before any list is inspected. Each chart list
		// is treated as absent when it is null and when it is empty.
		if (chartSpace2.chart != null && chartSpace2.chart.plotArea != null) {
			if (chartSpace2.chart.plotArea.barCharts != null
					&& !chartSpace2.chart.plotArea.barCharts.isEmpty()) {
				// Bar wins whenever the bar list is non-empty, even alongside other kinds. For
				// example, a plot area with both a bar chart and a line chart gets the bar builder
				// and is later filled as a bar chart.
				builder = new ChartAxis2.ChartAxisBuilder();
			} else if (chartSpace2.chart.plotArea.bar3DCharts == null
					|| chartSpace2.chart.plotArea.bar3DCharts.isEmpty()) {
				if (chartSpace2.chart.plotArea.lineCharts != null
						&& !chartSpace2.chart.plotArea.lineCharts.isEmpty()) {
					builder = new ChartAxis3.ChartAxisBuilder();
				} else if ((chartSpace2.chart.plotArea.line3DCharts == null || chartSpace2.chart.plotArea.line3DCharts
						.isEmpty())
						&& (chartSpace2.chart.plotArea.areaCharts == null || chartSpace2.chart.plotArea.areaCharts
								.isEmpty())
						&& (chartSpace2.chart.plotArea.area3DCharts == null || chartSpace2.chart.plotArea.area3DCharts
								.isEmpty())) {
					if (chartSpace2.chart.plotArea.pieCharts != null
							&& !chartSpace2.chart.plotArea.pieCharts.isEmpty()) {
						// Reached only when the bar, 3-D bar, line, 3-D line, area and 3-D area
						// lists are all null or empty.
						builder = new IndexProperty.IndexBuilder();
					} else {
						if ((chartSpace2.chart.plotArea.pie3DCharts == null || chartSpace2.chart.plotArea.pie3DCharts
								.isEmpty())
								&& (chartSpace2.chart.plotArea.ofPieCharts == null || chartSpace2.chart.plotArea.ofPieCharts
										.isEmpty())
								&& (chartSpace2.chart.plotArea.surfaceCharts == null || chartSpace2.chart.plotArea.surfaceCharts
										.isEmpty())
								&& (chartSpace2.chart.plotArea.surface3DCharts == null || chartSpace2.chart.plotArea.surface3DCharts
										.isEmpty())
								&& (chartSpace2.chart.plotArea.stockCharts == null || chartSpace2.chart.plotArea.stockCharts
										.isEmpty())
								&& (chartSpace2.chart.plotArea.radarCharts == null || chartSpace2.chart.plotArea.radarCharts
										.isEmpty())
								&& (chartSpace2.chart.plotArea.scatterCharts == null || chartSpace2.chart.plotArea.scatterCharts
										.isEmpty())
								&& (chartSpace2.chart.plotArea.doughnutCharts == null || chartSpace2.chart.plotArea.doughnutCharts
										.isEmpty())
								&& chartSpace2.chart.plotArea.bubbleCharts != null) {
							chartSpace2.chart.plotArea.bubbleCharts.isEmpty();
						}
						// At this point any plot area without a non-empty 2-D pie list ends with
						// no builder, whatever the long condition above evaluated to.
						builder = null;
					}
				} else {
					builder = null;
				}
			} else {
				builder = null;
			}
		} else {
			builder = null;
		}

		// Everything below applies identically to the three builder kinds, because the fields live
		// on the shared ChartPlot.ChartPlotBuilder type.
		if (builder != null) {
			// The builder id is fixed at zero. The document shape id travels separately as text in
			// idText.
			builder.id = Angle.valueOf(0);
			builder.modelType = EnumValue.of(ModelType.DocxShape);
			builder.objectType = EnumValue.of(ObjectType.Orgchart);

			// The two source types hold the same data under different field names: ManualLayout2
			// uses fill and line, DataSeries uses bubbleSize and extension. Both paths end in the
			// same DocProperties and GraphicFrameProperties types.
			DocProperties fill = null;
			GraphicFrameProperties line = null;
			if (ManualLayout2.class.isInstance(source2)) {
				ManualLayout2 manualLayout2 = (ManualLayout2) source2;
				fill = manualLayout2.fill;
				line = manualLayout2.line;
			} else if (DataSeries.class.isInstance(source2)) {
				DataSeries dataSeries = (DataSeries) source2;
				fill = dataSeries.bubbleSize;
				line = dataSeries.extension;
			}
			if (fill != null) {
				// The id string must be a decimal int. Integer.parseInt throws
				// NumberFormatException on anything else, including null, and that aborts the
				// whole part. A valid id such as "5" is registered through context.addShapeId(5).
				String id = fill.id;
				String state = fill.name;
				builder.idText = StringPropertyValue.of(id);
				builder.name = StringPropertyValue.of(state);
				context.addShapeId(Integer.parseInt(id));
			}
			if (line != null) {
				// convertShapeLock returns null when the frame has no locks element, and then the
				// builder keeps its own default locks.
				LockProperty lockProperty = convertShapeLock(line);
				if (lockProperty != null) {
					builder.locks = lockProperty;
				}
			}

			// The frame (offset, size and text wrapping) is read from the source element itself,
			// not from the chart space.
			ShapeProperties2 shapeProperties = convertFrame(source2);

			if (shapeProperties != null) {
				builder.shapeProperties = shapeProperties;
			}

			// The style is always reset to the defaults; nothing in the chart space changes it.
			builder.style = ShapeStyle.defaults();

			// With shape properties present, the converted fill replaces the default. If
			// convertFill returns null, which happens when a picture or gradient fill cannot be
			// built, axisSettings is left as it was. Without shape properties the fill is
			// Color3.of(-1).
			if (chartSpace2.spPr != null) {
				AxisSettings settings = convertFill(chartSpace2.spPr);

				if (settings != null) {
					builder.axisSettings = settings;
				}
			} else {
				builder.axisSettings = new AxisSettings.ColorFill(Color3.of(-1));
			}

			// LineProperty.DEFAULT is used when spPr or its line element is absent. Otherwise the
			// converted line is stored whenever the conversion gives a non-null value.
			if (chartSpace2.spPr != null && chartSpace2.spPr.line != null) {
				LineProperty lineProperty = convertShapeProperties(chartSpace2.spPr.line);
				if (lineProperty != null) {
					builder.lineProperty = lineProperty;
				}
			} else {
				builder.lineProperty = LineProperty.DEFAULT;
			}
		}
		return builder;
	}

	/**
	 * The frame of an object in a run, in twips: an inline one (ManualLayout2) at 0,0 with its extent's
	 * size; an anchored one (DataSeries) with its offset and extent and the text box of its wrap, with its
	 * positions.
	 */
	static ShapeProperties2 convertFrame(ChartElement3 source2) {
		// One builder collects offset, size and text box. A source that is neither ManualLayout2
		// nor DataSeries gets a frame built with none of them set.
		ShapeProperties2.ShapePropertiesBuilder shapeBuilder = new ShapeProperties2.ShapePropertiesBuilder();
		if (ManualLayout2.class.isInstance(source2)) {
			ManualLayout2 source = (ManualLayout2) source2;
			shapeBuilder.textBox = new ShapeTextBox.Inline();

			// EMU 换算为缇：EMU * 20 / 12700
			long width = 0;
			long height = 0;
			// A missing extent, or a missing cx or cy, leaves that dimension at zero instead of
			// failing.
			if (source.layoutTarget != null) {
				if (source.layoutTarget.cx != null) {
					// Worked example: cx = 914400 EMU gives 914400 * 20 / 12700 = 1440 twips.
					// Math.round handles extents that do not divide evenly, so 100 EMU gives 0.157
					// and rounds to 0.
					width = Math.round(source.layoutTarget.cx.doubleValue() * 20.0 / 12700.0);
				}
				if (source.layoutTarget.cy != null) {
					height = Math.round(source.layoutTarget.cy.doubleValue() * 20.0 / 12700.0);
				}
			}
			// Inline objects have no offset of their own, so both offsets are written as zero.
			shapeBuilder.offsetX = MeasureValue.of(2, 0L); // 设置X轴
			shapeBuilder.offsetY = MeasureValue.of(2, 0L); // 设置Y轴
			shapeBuilder.width = MeasureValue.of(2, width); // 设置width
			shapeBuilder.height = MeasureValue.of(2, height); // 设置height
		} else if (DataSeries.class.isInstance(source2)) {
			// Exactly one wrapping text box is chosen, by the first non-null field in this order:
			// tag, smooth, values, xValues, yValues. If none is present the text box stays unset;
			// the offset and size below are still written.
			DataSeries dataSeries = (DataSeries) source2;
			// When wrapNone (tag) is present, behindDoc picks Behind if true and InFront
			// otherwise, including when behindDoc is absent.
			if (dataSeries.tag != null) {
				// smooth is only a local flag parsed from behindDoc. It is unrelated to the
				// dataSeries.smooth field tested further down.
				boolean smooth = false;
				if (dataSeries.behindDoc != null) {
					smooth = OoxmlValues.parseBoolean(dataSeries.behindDoc);
				}
				if (smooth) {
					ShapeTextBox.LineInTextBelow.Builder coverter = new ShapeTextBox.LineInTextBelow.Builder();
					// The horizontal position is attached only when dPt is present. Its defaults
					// are Column for the reference frame and Absolute for the alignment, and each
					// default is replaced only when its attribute exists.
					if (dataSeries.dPt != null) {
						ValueSet data = dataSeries.dPt;
						HorizontalPosition.Builder style = new HorizontalPosition.Builder();
						HorizontalRelativeFrom color = HorizontalRelativeFrom.Column;
						if (data.relativeFrom != null) {
							color = OoxmlValues.horizontalRelativeFrom(data.relativeFrom);
						}
						style.relativeFrom = EnumValue.of(color);
						HorizontalAlignment effect = HorizontalAlignment.Absolute;
						if (data.align != null) {
							if (data.align.value != null) {
								effect = OoxmlValues.horizontalAlignment(data.align.value);
							}
						}
						style.alignment = EnumValue.of(effect);
						if (data.posOffset != null) {
							if (data.posOffset.value != null) {
								// posOffset is in EMU and converts the same way as the extents:
								// 635000 EMU gives 635000 * 20 / 12700 = 1000 twips. Without
								// posOffset or its value the offset is left unset.
								long size = Math.round(data.posOffset.value
										.doubleValue() * 20.0 / 12700.0);
								style.offset = MeasureValue.of(2, size);
							}
						}
						coverter.horizontalPosition = style.build();
					}

					// The vertical position mirrors the horizontal one. It reads dLbls, and its
					// defaults are Paragraph and Absolute.
					if (dataSeries.dLbls != null) {
						ValueSet2 data = dataSeries.dLbls;
						VerticalPosition.Builder style = new VerticalPosition.Builder();
						VerticalRelativeFrom color = VerticalRelativeFrom.Paragraph;
						if (data.relativeFrom != null) {
							color = OoxmlValues.verticalRelativeFrom(data.relativeFrom);
						}
						style.relativeFrom = EnumValue.of(color);
						VerticalAlignment effect = VerticalAlignment.Absolute;
						if (data.align != null) {
							if (data.align.value != null) {
								effect = OoxmlValues.verticalAlignment(data.align.value);
							}
						}
						style.alignment = EnumValue.of(effect);
						if (data.posOffset != null) {
							if (data.posOffset.value != null) {
								long size = Math.round(data.posOffset.value
										.doubleValue() * 20.0 / 12700.0);
								style.offset = MeasureValue.of(2, size);
							}
						}
						coverter.verticalPosition = style.build();
					}
					shapeBuilder.textBox = coverter.build();
				} else {
					// Same positioning code as the branch above; only the text box class differs.
					ShapeTextBox.FloatOverText.Builder coverter = new ShapeTextBox.FloatOverText.Builder();
					if (dataSeries.dPt != null) {
						ValueSet data = dataSeries.dPt;
						HorizontalPosition.Builder style = new HorizontalPosition.Builder();
						HorizontalRelativeFrom color = HorizontalRelativeFrom.Column;
						if (data.relativeFrom != null) {
							color = OoxmlValues.horizontalRelativeFrom(data.relativeFrom);
						}
						style.relativeFrom = EnumValue.of(color);
						HorizontalAlignment effect = HorizontalAlignment.Absolute;
						if (data.align != null) {
							if (data.align.value != null) {
								effect = OoxmlValues.horizontalAlignment(data.align.value);
							}
						}
						style.alignment = EnumValue.of(effect);
						if (data.posOffset != null) {
							if (data.posOffset.value != null) {
								long size = Math.round(data.posOffset.value
										.doubleValue() * 20.0 / 12700.0);
								style.offset = MeasureValue.of(2, size);
							}
						}
						coverter.horizontalPosition = style.build();
					}

					if (dataSeries.dLbls != null) {
						ValueSet2 data = dataSeries.dLbls;
						VerticalPosition.Builder style = new VerticalPosition.Builder();
						VerticalRelativeFrom color = VerticalRelativeFrom.Paragraph;
						if (data.relativeFrom != null) {
							color = OoxmlValues.verticalRelativeFrom(data.relativeFrom);
						}
						style.relativeFrom = EnumValue.of(color);
						VerticalAlignment effect = VerticalAlignment.Absolute;
						if (data.align != null) {
							if (data.align.value != null) {
								effect = OoxmlValues.verticalAlignment(data.align.value);
							}
						}
						style.alignment = EnumValue.of(effect);
						if (data.posOffset != null) {
							if (data.posOffset.value != null) {
								long size = Math.round(data.posOffset.value
										.doubleValue() * 20.0 / 12700.0);
								style.offset = MeasureValue.of(2, size);
							}
						}
						coverter.verticalPosition = style.build();
					}
					shapeBuilder.textBox = coverter.build();
				}

			} else if (dataSeries.smooth != null) {
				ShapeTextBox.Square.Builder coverter = new ShapeTextBox.Square.Builder();
				if (dataSeries.dPt != null) {
					ValueSet data = dataSeries.dPt;
					HorizontalPosition.Builder style = new HorizontalPosition.Builder();
					HorizontalRelativeFrom color = HorizontalRelativeFrom.Column;
					if (data.relativeFrom != null) {
						color = OoxmlValues.horizontalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					HorizontalAlignment effect = HorizontalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.horizontalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverter.horizontalPosition = style.build();
				}

				if (dataSeries.dLbls != null) {
					ValueSet2 data = dataSeries.dLbls;
					VerticalPosition.Builder style = new VerticalPosition.Builder();
					VerticalRelativeFrom color = VerticalRelativeFrom.Paragraph;
					if (data.relativeFrom != null) {
						color = OoxmlValues.verticalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					VerticalAlignment effect = VerticalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.verticalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverter.verticalPosition = style.build();
				}
				WrapSquareElement stringValue = dataSeries.smooth;
				WrapSide direction = WrapSide.Both;
				if (stringValue.wrapText != null) {
					direction = OoxmlValues.wrapText(stringValue.wrapText);
				}
				coverter.wrapSide = EnumValue.of(direction);
				// Each distance is EMU converted to twips and rounded: distLeft 114300 gives
				// 114300 * 20 / 12700 = 180.
				if (stringValue.distLeft != null) {
					long size = Math.round(stringValue.distLeft.doubleValue() * 20.0 / 12700.0);
					coverter.distanceLeft = MeasureValue.of(2, size);
				}

				if (stringValue.distRight != null) {
					long size = Math.round(stringValue.distRight.doubleValue() * 20.0 / 12700.0);
					coverter.distanceRight = MeasureValue.of(2, size);
				}

				if (stringValue.distTop != null) {
					long size = Math.round(stringValue.distTop.doubleValue() * 20.0 / 12700.0);
					coverter.distanceTop = MeasureValue.of(2, size);
				}

				if (stringValue.distBottom != null) {
					long size = Math.round(stringValue.distBottom.doubleValue() * 20.0 / 12700.0);
					coverter.distanceBottom = MeasureValue.of(2, size);
				}
				shapeBuilder.textBox = coverter.build();
			} else if (dataSeries.values != null) {
				ShapeTextBox.Tight.Builder coverterCc = new ShapeTextBox.Tight.Builder();
				if (dataSeries.dPt != null) {
					ValueSet data = dataSeries.dPt;
					HorizontalPosition.Builder style = new HorizontalPosition.Builder();
					HorizontalRelativeFrom color = HorizontalRelativeFrom.Column;
					if (data.relativeFrom != null) {
						color = OoxmlValues.horizontalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					HorizontalAlignment effect = HorizontalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.horizontalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverterCc.horizontalPosition = style.build();
				}

				if (dataSeries.dLbls != null) {
					ValueSet2 data = dataSeries.dLbls;
					VerticalPosition.Builder style = new VerticalPosition.Builder();
					VerticalRelativeFrom color = VerticalRelativeFrom.Paragraph;
					if (data.relativeFrom != null) {
						color = OoxmlValues.verticalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					VerticalAlignment effect = VerticalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.verticalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverterCc.verticalPosition = style.build();
				}

				WrapTightElement stringValue = dataSeries.values;
				WrapSide direction = WrapSide.Both;
				if (stringValue.wrapText != null) {
					direction = OoxmlValues.wrapText(stringValue.wrapText);
				}
				coverterCc.wrapSide = EnumValue.of(direction);
				if (stringValue.distLeft != null) {
					long size = Math.round(stringValue.distLeft.doubleValue() * 20.0 / 12700.0);
					coverterCc.distanceLeft = MeasureValue.of(2, size);
				}

				if (stringValue.distRight != null) {
					long size = Math.round(stringValue.distRight.doubleValue() * 20.0 / 12700.0);
					coverterCc.distanceRight = MeasureValue.of(2, size);
				}
				shapeBuilder.textBox = coverterCc.build();
			} else if (dataSeries.xValues != null) {
				ShapeTextBox.Through.Builder coverterVc = new ShapeTextBox.Through.Builder();
				if (dataSeries.dPt != null) {
					ValueSet data = dataSeries.dPt;
					HorizontalPosition.Builder style = new HorizontalPosition.Builder();
					HorizontalRelativeFrom color = HorizontalRelativeFrom.Column;
					if (data.relativeFrom != null) {
						color = OoxmlValues.horizontalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					HorizontalAlignment effect = HorizontalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.horizontalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverterVc.horizontalPosition = style.build();
				}

				if (dataSeries.dLbls != null) {
					ValueSet2 data = dataSeries.dLbls;
					VerticalPosition.Builder style = new VerticalPosition.Builder();
					VerticalRelativeFrom color = VerticalRelativeFrom.Paragraph;
					if (data.relativeFrom != null) {
						color = OoxmlValues.verticalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					VerticalAlignment effect = VerticalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.verticalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverterVc.verticalPosition = style.build();
				}

				WrapTightElement stringValue = dataSeries.xValues;
				WrapSide direction = WrapSide.Both;
				if (stringValue.wrapText != null) {
					direction = OoxmlValues.wrapText(stringValue.wrapText);
				}
				coverterVc.wrapSide = EnumValue.of(direction);
				if (stringValue.distLeft != null) {
					long size = Math.round(stringValue.distLeft.doubleValue() * 20.0 / 12700.0);
					coverterVc.distanceLeft = MeasureValue.of(2, size);
				}

				if (stringValue.distRight != null) {
					long size = Math.round(stringValue.distRight.doubleValue() * 20.0 / 12700.0);
					coverterVc.distanceRight = MeasureValue.of(2, size);
				}
				shapeBuilder.textBox = coverterVc.build();
			} else if (dataSeries.yValues != null) {
				ShapeTextBox.TopAndBottom.Builder coverterVc = new ShapeTextBox.TopAndBottom.Builder();
				if (dataSeries.dPt != null) {
					ValueSet data = dataSeries.dPt;
					HorizontalPosition.Builder style = new HorizontalPosition.Builder();
					HorizontalRelativeFrom color = HorizontalRelativeFrom.Column;
					if (data.relativeFrom != null) {
						color = OoxmlValues.horizontalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					HorizontalAlignment effect = HorizontalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.horizontalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverterVc.horizontalPosition = style.build();
				}

				if (dataSeries.dLbls != null) {
					ValueSet2 data = dataSeries.dLbls;
					VerticalPosition.Builder style = new VerticalPosition.Builder();
					VerticalRelativeFrom color = VerticalRelativeFrom.Paragraph;
					if (data.relativeFrom != null) {
						color = OoxmlValues.verticalRelativeFrom(data.relativeFrom);
					}
					style.relativeFrom = EnumValue.of(color);
					VerticalAlignment effect = VerticalAlignment.Absolute;
					if (data.align != null) {
						if (data.align.value != null) {
							effect = OoxmlValues.verticalAlignment(data.align.value);
						}
					}
					style.alignment = EnumValue.of(effect);
					if (data.posOffset != null) {
						if (data.posOffset.value != null) {
							long size = Math.round(data.posOffset.value.doubleValue()
									* 20.0 / 12700.0);
							style.offset = MeasureValue.of(2, size);
						}
					}
					coverterVc.verticalPosition = style.build();
				}

				// This element supplies only distTop and distBottom; the positions above come from
				// dPt and dLbls as in every other branch.
				WrapTopBottomElement max = dataSeries.yValues;

				if (max.distTop != null) {
					long size = Math.round(max.distTop.doubleValue() * 20.0
							/ 12700.0);
					coverterVc.distanceTop = MeasureValue.of(2, size);
				}

				if (max.distBottom != null) {
					long size = Math.round(max.distBottom.doubleValue() * 20.0
							/ 12700.0);
					coverterVc.distanceBottom = MeasureValue.of(2, size);
				}

				shapeBuilder.textBox = coverterVc.build();
			}

			// The anchored offset comes from fill.x and fill.y, and the size from categories.cx
			// and categories.cy. Each is converted from EMU, and any absent part stays zero: x =
			// 1270 EMU gives 1270 * 20 / 12700 = 2 twips.
			long x = 0, y = 0, width = 0, height = 0;
			if (dataSeries.fill != null) {
				if (dataSeries.fill.x != null) {
					x = Math.round(dataSeries.fill.x.doubleValue() * 20.0 / 12700.0);
				}
				if (dataSeries.fill.y != null) {
					y = Math.round(dataSeries.fill.y.doubleValue() * 20.0 / 12700.0);
				}
			}
			if (dataSeries.categories != null) {
				if (dataSeries.categories.cx != null) {
					width = Math.round(dataSeries.categories.cx.doubleValue() * 20.0 / 12700.0);
				}
				if (dataSeries.categories.cy != null) {
					height = Math.round(dataSeries.categories.cy.doubleValue() * 20.0 / 12700.0);
				}
			}
			shapeBuilder.offsetX = MeasureValue.of(2, x); // 设置X轴
			shapeBuilder.offsetY = MeasureValue.of(2, y); // 设置Y轴
			shapeBuilder.width = MeasureValue.of(2, width); // 设置width
			shapeBuilder.height = MeasureValue.of(2, height); // 设置height
		}
		// A built value is returned for every input, so callers get an empty frame rather than
		// null for an unhandled element type.
		return shapeBuilder.build();
	}

	/**
	 * Maps each builder kind to its own build method and wrapper. ChartAxis2 goes into
	 * ParagraphWrapper2, ChartAxis3 into ContainerWrapper, IndexProperty into BarSeriesWrapper and
	 * PieProperty into DataSeriesWrapper. A null builder or any other kind gives null. Each cast
	 * must match its isInstance test because the build methods differ by name.
	 */
	private static ConvertedObject toPart(
			ChartPlot.ChartPlotBuilder chartPlotBuilder) {
		ConvertedObject part = null;
		if (chartPlotBuilder != null) {
			if (ChartAxis2.ChartAxisBuilder.class.isInstance(chartPlotBuilder)) {
				ChartAxis2 chart = ((ChartAxis2.ChartAxisBuilder) chartPlotBuilder)
						.buildAxis();
				part = new ParagraphWrapper2(chart);
			} else if (ChartAxis3.ChartAxisBuilder.class.isInstance(chartPlotBuilder)) {
				ChartAxis3 chart = ((ChartAxis3.ChartAxisBuilder) chartPlotBuilder)
						.buildChartAxis();
				part = new ContainerWrapper(chart);
			} else if (IndexProperty.IndexBuilder.class.isInstance(chartPlotBuilder)) {
				IndexProperty chart = ((IndexProperty.IndexBuilder) chartPlotBuilder)
						.buildIndexProperty();
				part = new BarSeriesWrapper(chart);
			} else if (PieProperty.PieBuilder.class.isInstance(chartPlotBuilder)) {
				PieProperty chart = ((PieProperty.PieBuilder) chartPlotBuilder)
						.buildPieProperty();
				part = new DataSeriesWrapper(chart);
			}
		}
		return part;
	}

	/**
	 * Copies chart-wide settings onto the builder in this order: margin, title, 3-D view, legend,
	 * chart-space fill, plot-area layout and fill, value, category and series axes, and finally
	 * the data for the chart kind. chartSpace.chart must be non-null, which buildPart guarantees.
	 * Unknown strings in several mappings throw RuntimeException part-way, and buildPart then
	 * propagates the exception.
	 */
	private void applyChartSettings(ChartPlot.ChartPlotBuilder builder,
			ChartSpace2 chartSpace) {
		if (chartSpace.alternateContent != null && chartSpace.alternateContent.number != null) {
			// shortValue keeps only the low 16 bits, so 40000 becomes 40000 - 65536 = -25536
			// before Angle.valueOf.
			builder.margin = Angle.valueOf(chartSpace.alternateContent.number.shortValue());
		}
		// 标题
		if (chartSpace.chart.title != null) {
			DataLabels dataLabels = chartSpace.chart.title;
			ChartData.Builder builderData = new ChartData.Builder();
			// The title text comes from the first of three sources present. A formula reference
			// comes from text.paragraphs, rich text from the first run of text.bodyProperties,
			// and, when text itself is absent, default run properties come from marker.
			if (dataLabels.text != null) {
				if (dataLabels.text.paragraphs != null) {
					String fromula = dataLabels.text.paragraphs.text;
					StringReference params;
					// Each cached point is keyed by its own index value rather than by its
					// position in the list. A missing or empty point list gives a reference that
					// carries only the formula.
					if (dataLabels.text.paragraphs.dataTable != null
							&& dataLabels.text.paragraphs.dataTable.points != null
							&& !dataLabels.text.paragraphs.dataTable.points.isEmpty()) {
						StringCache cache1 = new StringCache();
						for (int i = 0; i < dataLabels.text.paragraphs.dataTable.points.size(); i++) {
							String value = dataLabels.text.paragraphs.dataTable.points.get(i).value;
							StringPoint storageElement = new StringPoint(value);
							cache1.add(dataLabels.text.paragraphs.dataTable.points.get(i).index.intValue(),
									storageElement);
						}
						Cache cache = new Cache<>(cache1);
						params = new StringReference(fromula, cache);
					} else {
						params = new StringReference(fromula);
					}

					builderData.values = params;

				} else if (dataLabels.text.bodyProperties != null
						&& dataLabels.text.bodyProperties.paragraphs != null
						&& !dataLabels.text.bodyProperties.paragraphs.isEmpty()
						&& dataLabels.text.bodyProperties.paragraphs.get(0).runs != null
						&& !dataLabels.text.bodyProperties.paragraphs.get(0).runs.isEmpty()) {
					// Only the first run of the first paragraph is read; any further runs and
					// paragraphs are ignored. Its run properties become the data source and its
					// text becomes the title.
					Run2 valueParent = dataLabels.text.bodyProperties.paragraphs.get(0).runs
							.get(0);
					if (valueParent.runProperties != null) {
						builderData.dataSource = convertRunProperties(valueParent.runProperties);
					}

					if (valueParent.text != null) {
						builderData.title = valueParent.text;
					}
				}
			} else if (dataLabels.marker != null && dataLabels.marker.paragraphs != null
					&& !dataLabels.marker.paragraphs.isEmpty()
					&& dataLabels.marker.paragraphs.get(0).paragraphProperties != null
					&& dataLabels.marker.paragraphs.get(0).paragraphProperties.defaultRunProperties != null) {
				builderData.dataSource = convertRunProperties(
						dataLabels.marker.paragraphs.get(0).paragraphProperties.defaultRunProperties);
			}

			// A manual layout becomes the title format and shape.flag becomes the title's legend
			// flag. Each is set only when its element and value are present.
			if (dataLabels.numFormat != null && dataLabels.numFormat.manualLayout != null) {
				builderData.format = convertLayoutTarget(dataLabels.numFormat.manualLayout);
			}

			if (dataLabels.shape != null && dataLabels.shape.flag != null) {
				builderData.legend = BoolProperty.of(dataLabels.shape.flag.booleanValue());
			}

			// The title object is filled field by field from the builder instead of by a build
			// call. Any field added to ChartData.Builder must also be copied here, or it is lost.
			ChartData chartData = new ChartData();
			chartData.values = builderData.values;
			chartData.dataSource = builderData.dataSource;
			chartData.title = builderData.title;
			chartData.format = builderData.format;
			chartData.legend = builderData.legend;

			builder.legend = chartData;
		}
		// 三维视图
		if (chartSpace.chart.view3D != null) {
			// Each present view3D attribute is stored under its own numeric key in a fresh
			// Background; absent attributes leave their keys unset.
			Background backgroundBuilder = new Background();
			if (chartSpace.chart.view3D.layout != null && chartSpace.chart.view3D.layout.value != null) {
				// byteValue keeps only the low 8 bits, so a value of 200 is stored as 200 - 256 =
				// -56.
				backgroundBuilder.set(3401,
						IntProperty.of(chartSpace.chart.view3D.layout.value.byteValue()));
			}
			if (chartSpace.chart.view3D.chartType != null && chartSpace.chart.view3D.chartType.value != null) {
				// chartType.value and legend.value are decimal strings here. Integer.parseInt
				// throws NumberFormatException on anything else, which aborts the conversion.
				backgroundBuilder.set(3402,
						IntProperty.of(Integer.parseInt(chartSpace.chart.view3D.chartType.value)));
			}
			if (chartSpace.chart.view3D.axisGroup != null && chartSpace.chart.view3D.axisGroup.value != null) {
				backgroundBuilder.set(3403,
						IntProperty.of(chartSpace.chart.view3D.axisGroup.value.intValue()));
			}
			if (chartSpace.chart.view3D.legend != null && chartSpace.chart.view3D.legend.value != null) {
				backgroundBuilder.set(3404,
						IntProperty.of(Integer.parseInt(chartSpace.chart.view3D.legend.value)));
			}
			if (chartSpace.chart.view3D.title != null
					&& chartSpace.chart.view3D.title.flag != null) {
				backgroundBuilder.set(3405,
						BoolProperty.of(chartSpace.chart.view3D.title.flag.booleanValue()));
			}
			if (chartSpace.chart.view3D.dataTable != null && chartSpace.chart.view3D.dataTable.holeSize != null) {
				// holeSize is narrowed with shortValue, so values beyond the short range wrap as
				// in the margin above.
				backgroundBuilder.set(3406,
						IntProperty.of(chartSpace.chart.view3D.dataTable.holeSize.shortValue()));
			}
			builder.background = backgroundBuilder;
		}

		// 图例
		if (chartSpace.chart.legend != null) {
			ChartGroup3 view3D = chartSpace.chart.legend;

			View3D.Builder builderView3D = new View3D.Builder();
			if (view3D.data != null) {
				// Position codes b, l, r, t and tr map to LegendPosition. Any other code throws
				// RuntimeException, including a null text, because none of the equals tests
				// matches null.
				String isWhat = view3D.data.text;
				LegendPosition value;
				if ("b".equals(isWhat)) {
					value = LegendPosition.Bottom;
				} else if ("l".equals(isWhat)) {
					value = LegendPosition.Left;
				} else if ("r".equals(isWhat)) {
					value = LegendPosition.Right;
				} else if ("t".equals(isWhat)) {
					value = LegendPosition.Top;
				} else if ("tr".equals(isWhat)) {
					value = LegendPosition.TopRight;
				} else {
					String re = "LegendPosition shouldn't have type:" + isWhat;
					throw new RuntimeException(re);
				}
				builderView3D.position = EnumValue.of(value);
			}

			// Each legend item becomes one LegendEntry in list order. Its index comes from
			// chartValue.id, and its text properties come from the first paragraph's default run
			// properties when that whole chain is present.
			if (view3D.items != null && !view3D.items.isEmpty()) {
				List<LegendEntry> lst = new ArrayList<LegendEntry>();
				for (int i = 0; i < view3D.items.size(); i++) {
					// chartValue and its id must be present on every item, since intValue is
					// called on them without a check.
					int size = view3D.items.get(i).chartValue.id.intValue();
					LegendEntry.Builder builderEntry = new LegendEntry.Builder(size);
					if (view3D.items.get(i).layoutValue != null
							&& view3D.items.get(i).layoutValue.paragraphs != null
							&& !view3D.items.get(i).layoutValue.paragraphs.isEmpty()
							&& view3D.items.get(i).layoutValue.paragraphs.get(0).paragraphProperties != null
							&& view3D.items.get(i).layoutValue.paragraphs.get(0).paragraphProperties.defaultRunProperties != null) {
						builderEntry.textProperties = convertRunProperties(view3D.items.get(i).layoutValue.paragraphs
								.get(0).paragraphProperties.defaultRunProperties);
					}

					// Entries and the legend itself are copied field by field from their builders,
					// like the title, so new builder fields need copying here too.
					LegendEntry entry = new LegendEntry();
					entry.index = builderEntry.index;
					entry.textProperties = builderEntry.textProperties;
					lst.add(entry);

				}
				builderView3D.entries = lst;
			}

			if (view3D.textProperties != null && view3D.textProperties.paragraphs != null
					&& !view3D.textProperties.paragraphs.isEmpty()
					&& view3D.textProperties.paragraphs.get(0).paragraphProperties != null
					&& view3D.textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties != null) {
				builderView3D.textProperties = convertRunProperties(
						view3D.textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties);
			}
			if (view3D.layout != null && view3D.layout.manualLayout != null) {
				builderView3D.layout = convertLayoutTarget(view3D.layout.manualLayout);
			}
			View3D view3D1 = new View3D();
			view3D1.position = builderView3D.position;
			view3D1.entries = builderView3D.entries;
			view3D1.layout = builderView3D.layout;
			view3D1.overlay = builderView3D.overlay;
			view3D1.textProperties = builderView3D.textProperties;

			builder.view3d = view3D1;
		}
		// The chart-space shape properties that set axisSettings in createBuilder are converted
		// again here for valueAxis. convertFill gives NoFill when they carry no fill element.
		if (chartSpace.spPr != null) {
			builder.valueAxis = convertFill(chartSpace.spPr);
		}
		if (chartSpace.chart.plotArea != null) {
			// A manual plot-area layout becomes builder.format through convertLayoutTarget, and
			// the plot-area shape properties become categoryAxis.
			if (chartSpace.chart.plotArea.layout != null && chartSpace.chart.plotArea.layout.manualLayout != null) {
				builder.format = convertLayoutTarget(chartSpace.chart.plotArea.layout.manualLayout);
			}
			if (chartSpace.chart.plotArea.shapeProperties != null) {
				builder.categoryAxis = convertFill(chartSpace.chart.plotArea.shapeProperties);
			}
			// 数值轴
			if (chartSpace.chart.plotArea.valueAxes != null
					&& !chartSpace.chart.plotArea.valueAxes.isEmpty()) {
				// Each value axis becomes one LineChart in list order. axisId.id, crossAxis.id and
				// numberFormat.value are read without checks, so each axis must carry them.
				List<LineChart> listLineClass = new ArrayList<LineChart>();
				for (Axis axis : chartSpace.chart.plotArea.valueAxes) {
					int axId1 = axis.axisId.id.intValue();
					int axId2 = axis.crossAxis.id.intValue();
					AxisDefinition.Position axType = OoxmlValues.axisPosition(axis.numberFormat.value);
					LineChart.Builder lineChartBuilder = new LineChart.Builder(
							axId1, axId2, axType);
					// convertScaling dereferences its argument directly, so every axis needs a
					// scaling element.
					ScalingProperties scalings = convertScaling(axis.scaling);
					lineChartBuilder.setScaling(scalings);
					// axis.title supplies the deleted flag here. Once the element exists its flag
					// must be non-null.
					if (axis.title != null) {
						lineChartBuilder.setDeleted(axis.title.flag.booleanValue());
					}
					// Gridlines present without shape properties get LineProperty.DEFAULT. With
					// shape properties they get the converted fill, plus a converted line only
					// when a line element is given. Absent gridlines set nothing at all.
					if (axis.majorGridlines != null) {
						if (axis.majorGridlines.shapeProps != null) {
							lineChartBuilder.setMajorGridlinesFill(convertFill(axis.majorGridlines.shapeProps));
							if (axis.majorGridlines.shapeProps.line != null) {
								lineChartBuilder.setMajorGridlinesLine(
										convertShapeProperties(axis.majorGridlines.shapeProps.line));
							}
						} else {
							lineChartBuilder.setMajorGridlinesLine(LineProperty.DEFAULT);
						}
					}
					if (axis.minorGridlines != null) {
						if (axis.minorGridlines.shapeProps != null) {
							lineChartBuilder.setMinorGridlinesFill(convertFill(axis.minorGridlines.shapeProps));
							if (axis.minorGridlines.shapeProps.line != null) {
								lineChartBuilder.setMinorGridlinesLine(
										convertShapeProperties(axis.minorGridlines.shapeProps.line));
							}
						} else {
							lineChartBuilder.setMinorGridlinesLine(LineProperty.DEFAULT);
						}
					}
					if (axis.shape != null) {
						lineChartBuilder.setNumberFormat(axis.shape.name);
					}
					if (axis.majorTickMark != null) {
						lineChartBuilder.setMajorTickMark(OoxmlValues.tickMark(axis.majorTickMark.crossType));
					}
					if (axis.minorTickMark != null) {
						lineChartBuilder.setMinorTickMark(OoxmlValues.tickMark(axis.minorTickMark.crossType));
					}
					if (axis.tickLabelPosition != null) {
						lineChartBuilder.setTickLabelPosition(OoxmlValues.tickLabelPosition(axis.tickLabelPosition.labelPosition));
					}
					// The axis line follows the same rule: no fill element means the default line,
					// and a fill element without a line sets only the fill.
					if (axis.fill != null) {
						lineChartBuilder.setShapeFill(convertFill(axis.fill));
						if (axis.fill.line != null) {
							lineChartBuilder.setShapeLine(convertShapeProperties(axis.fill.line));
						}
					} else {
						lineChartBuilder.setShapeLine(LineProperty.DEFAULT);
					}
					if (axis.txPr != null && axis.txPr.paragraphs != null
							&& !axis.txPr.paragraphs.isEmpty()
							&& axis.txPr.paragraphs.get(0).paragraphProperties != null
							&& axis.txPr.paragraphs.get(0).paragraphProperties.defaultRunProperties != null) {
						lineChartBuilder.setTextProperties(convertRunProperties(
								axis.txPr.paragraphs.get(0).paragraphProperties.defaultRunProperties));
					}
					// A crosses mode from crossesAt takes precedence over a numeric crossing value
					// from line. With neither value present, crosses stays unset even though one
					// of the elements exists.
					if (axis.crossesAt != null || axis.line != null) {
						if (axis.crossesAt != null && axis.crossesAt.value != null) {
							Crosses.Mode mode = OoxmlValues.crosses(axis.crossesAt.value);
							lineChartBuilder.setCrosses(new CrossesAt(mode));
						} else if (axis.line != null && axis.line.value != null) {
							double doubleValue = axis.line.value;
							lineChartBuilder.setCrosses(new CrossesAt(doubleValue));
						}
					}
					// Only between and midCat are accepted and anything else throws. The chosen
					// placement is passed to setMarkers.
					if (axis.crossBetween != null) {
						String xml = axis.crossBetween.value;
						LineChart.Placement crossBetween;
						if ("between".equals(xml)) {
							crossBetween = LineChart.Placement.Between;
						} else if ("midCat".equals(xml)) {
							crossBetween = LineChart.Placement.MidpointOfCategory;
						} else {
							String re = "CrossBetween shouldn't have type:" + xml;
							throw new RuntimeException(re);
						}
						lineChartBuilder.setMarkers(EnumValue.of(crossBetween));
					}
					// Once majorUnit or minorUnit exists its value must be non-null, since
					// doubleValue is called on it directly.
					if (axis.majorUnit != null) {
						lineChartBuilder.setMajorUnit(DoubleValue2.of(axis.majorUnit.value.doubleValue()));
					}
					if (axis.minorUnit != null) {
						lineChartBuilder.setMinorUnit(DoubleValue2.of(axis.minorUnit.value.doubleValue()));
					}
					// A custom display-unit value wins over a built-in unit name. With neither
					// present, nothing is set.
					if (axis.dispUnits != null) {
						if (axis.dispUnits.value != null && axis.dispUnits.value.value != null) {
							double doubleValue = axis.dispUnits.value.value;
							lineChartBuilder.setDisplayUnits(new CustomDisplayUnit(doubleValue));
						} else if (axis.dispUnits.range != null && axis.dispUnits.range.unit != null) {
							String xml = axis.dispUnits.range.unit;
							BuiltInDisplayUnit.Unit unit;
							// Unit names are matched case-sensitively against the nine names
							// listed, and an unknown name throws RuntimeException.
							if ("billions".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.Billions;
							} else if ("hundredMillions".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.HundredMillions;
							} else if ("hundreds".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.Hundreds;
							} else if ("hundredThousands".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.HundredThousands;
							} else if ("millions".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.Millions;
							} else if ("tenMillions".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.TenMillions;
							} else if ("tenThousands".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.TenThousands;
							} else if ("thousands".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.Thousands;
							} else if ("trillions".equals(xml)) {
								unit = BuiltInDisplayUnit.Unit.Trillions;
							} else {
								String re = "BuiltType shouldn't have type:" + xml;
								throw new RuntimeException(re);
							}
							lineChartBuilder.setDisplayUnits(new BuiltInDisplayUnit(unit));
						}
					}
					listLineClass.add((LineChart) lineChartBuilder.build());
				}

				// builder.series receives the whole list at once, so it holds exactly the value
				// axes of this chart space, in order.
				builder.series = listLineClass;
			}

			// 分类轴
			if (chartSpace.chart.plotArea.categoryAxes != null
					&& !chartSpace.chart.plotArea.categoryAxes.isEmpty()) {
				// Category axes follow the value-axis pattern and fill builder.groups with
				// BarSeriesStyle objects. They also carry auto, label alignment, label offset,
				// tick skips and the multi-level-label flag. Unknown mode strings throw in the
				// same way.
				List<BarSeriesStyle> listDateAxClass = new ArrayList<BarSeriesStyle>();
				for (CategoryAxis axis : chartSpace.chart.plotArea.categoryAxes) {
					int axId1 = axis.axisId.id.intValue();
					int axId2 = axis.crossAxisId.id.intValue();
					// The axis position is read from axisTitle.value, which must be present on
					// every category axis.
					AxisDefinition.Position axType = OoxmlValues.axisPosition(axis.axisTitle.value);
					BarSeriesStyle.Builder BarChartBuilder = new BarSeriesStyle.Builder(
							axId1, axId2, axType);
					ScalingProperties scalings = convertScaling(axis.scaling);
					BarChartBuilder.setScaling(scalings);
					if (axis.deleteFlag != null) {
						BarChartBuilder.setDeleted(axis.deleteFlag.flag.booleanValue());
					}
					if (axis.majorGridlines != null) {
						if (axis.majorGridlines.shapeProps != null) {
							BarChartBuilder.setMajorGridlinesFill(convertFill(axis.majorGridlines.shapeProps));
							if (axis.majorGridlines.shapeProps.line != null) {
								BarChartBuilder.setMajorGridlinesLine(
										convertShapeProperties(axis.majorGridlines.shapeProps.line));
							}
						} else {
							BarChartBuilder.setMajorGridlinesLine(LineProperty.DEFAULT);
						}
					}
					if (axis.minorGridlines != null) {
						if (axis.minorGridlines.shapeProps != null) {
							BarChartBuilder.setMinorGridlinesFill(convertFill(axis.minorGridlines.shapeProps));
							if (axis.minorGridlines.shapeProps.line != null) {
								BarChartBuilder.setMinorGridlinesLine(
										convertShapeProperties(axis.minorGridlines.shapeProps.line));
							}
						} else {
							BarChartBuilder.setMinorGridlinesLine(LineProperty.DEFAULT);
						}
					}
					if (axis.majorTickMark != null) {
						BarChartBuilder.setNumberFormat(axis.majorTickMark.name);
					}
					if (axis.minorTickMarkValue != null) {
						BarChartBuilder.setMajorTickMark(OoxmlValues.tickMark(axis.minorTickMarkValue.crossType));
					}
					if (axis.minorTickMarkType != null) {
						BarChartBuilder.setMinorTickMark(OoxmlValues.tickMark(axis.minorTickMarkType.crossType));
					}
					if (axis.tickLabelPos != null) {
						BarChartBuilder.setTickLabelPosition(OoxmlValues.tickLabelPosition(axis.tickLabelPos.labelPosition));
					}
					if (axis.shapeProps != null) {
						BarChartBuilder.setShapeFill(convertFill(axis.shapeProps));
						if (axis.shapeProps.line != null) {
							BarChartBuilder.setShapeLine(convertShapeProperties(axis.shapeProps.line));
						}
					} else {
						BarChartBuilder.setShapeLine(LineProperty.DEFAULT);
					}
					if (axis.textProps != null && axis.textProps.paragraphs != null
							&& !axis.textProps.paragraphs.isEmpty()
							&& axis.textProps.paragraphs.get(0).paragraphProperties != null
							&& axis.textProps.paragraphs.get(0).paragraphProperties.defaultRunProperties != null) {
						BarChartBuilder.setTextProperties(convertRunProperties(
								axis.textProps.paragraphs.get(0).paragraphProperties.defaultRunProperties));
					}
					// As for value axes, a crosses mode takes precedence. Otherwise the numeric
					// crossBetween value is used.
					if (axis.crosses != null || axis.crossBetween != null) {
						if (axis.crosses != null && axis.crosses.value != null) {
							Crosses.Mode mode = OoxmlValues.crosses(axis.crosses.value);
							BarChartBuilder.setCrosses(new CrossesAt(mode));
						} else if (axis.crossBetween != null) {
							double doubleValue = axis.crossBetween.value;
							BarChartBuilder.setCrosses(new CrossesAt(doubleValue));
						}
					}
					// autoFlag.flag must be non-null once the element exists.
					if (axis.autoFlag != null) {
						BarChartBuilder.setAuto(BoolProperty.of(axis.autoFlag.flag.booleanValue()));
					}
					if (axis.lblAlgn != null) {
						String xml = axis.lblAlgn.value;
						BarSeriesStyle.LabelAlignment alignment;
						// Label alignment accepts only ctr, l and r; anything else throws
						// RuntimeException.
						if ("ctr".equals(xml)) {
							alignment = BarSeriesStyle.LabelAlignment.Center;
						} else if ("l".equals(xml)) {
							alignment = BarSeriesStyle.LabelAlignment.Left;
						} else if ("r".equals(xml)) {
							alignment = BarSeriesStyle.LabelAlignment.Right;
						} else {
							String re = "LabelAlignment shouldn't have type:" + xml;
							throw new RuntimeException(re);
						}
						BarChartBuilder.setLabelAlignment(EnumValue.of(alignment));
					}
					if (axis.lblOffset != null) {
						// lblOffset.value is parsed as a decimal int, so "100" gives 100 and
						// non-numeric text throws NumberFormatException.
						BarChartBuilder.setLabelOffset(IntProperty.of(Integer.parseInt(axis.lblOffset.value)));
					}
					// Both skip intervals use intValue, so their interval field must be present
					// when the element is.
					if (axis.tickLblSkip != null) {
						BarChartBuilder.setTickLabelSkip(IntProperty.of(axis.tickLblSkip.interval.intValue()));
					}
					if (axis.tickMarkSkip != null) {
						BarChartBuilder.setTickMarkSkip(IntProperty.of(axis.tickMarkSkip.interval.intValue()));
					}
					if (axis.noMultiLvlLbl != null) {
						BarChartBuilder.setNoMultiLevelLabels(BoolProperty.of(axis.noMultiLvlLbl.flag.booleanValue()));
					}
					listDateAxClass.add((BarSeriesStyle) BarChartBuilder.build());
				}

				builder.groups = listDateAxClass;
			}

			// 系列轴
			if (chartSpace.chart.plotArea.seriesAxes != null
					&& !chartSpace.chart.plotArea.seriesAxes.isEmpty()) {
				// Series axes become ScatterChart objects in builder.extraAxes. They read a subset
				// of the category-axis settings, with no auto, label alignment, label offset or
				// multi-level flag. The axis position is read from title.value.
				List<ScatterChart> listDateAxClass = new ArrayList<ScatterChart>();
				for (ChartAxis axis : chartSpace.chart.plotArea.seriesAxes) {
					int axId1 = axis.axisId.id.intValue();
					int axId2 = axis.crossAxisId.id.intValue();
					AxisDefinition.Position axType = OoxmlValues.axisPosition(axis.title.value);
					ScatterChart.Builder BarChartBuilder = new ScatterChart.Builder(
							axId1, axId2, axType);
					ScalingProperties scalings = convertScaling(axis.scaling);
					BarChartBuilder.setScaling(scalings);
					if (axis.shapeProperties != null) {
						BarChartBuilder.setDeleted(axis.shapeProperties.flag.booleanValue());
					}
					if (axis.majorGridlines != null) {
						if (axis.majorGridlines.shapeProps != null) {
							BarChartBuilder.setMajorGridlinesFill(convertFill(axis.majorGridlines.shapeProps));
							if (axis.majorGridlines.shapeProps.line != null) {
								BarChartBuilder.setMajorGridlinesLine(
										convertShapeProperties(axis.majorGridlines.shapeProps.line));
							}
						} else {
							BarChartBuilder.setMajorGridlinesLine(LineProperty.DEFAULT);
						}
					}
					if (axis.minorGridlines != null) {
						if (axis.minorGridlines.shapeProps != null) {
							BarChartBuilder.setMinorGridlinesFill(convertFill(axis.minorGridlines.shapeProps));
							if (axis.minorGridlines.shapeProps.line != null) {
								BarChartBuilder.setMinorGridlinesLine(
										convertShapeProperties(axis.minorGridlines.shapeProps.line));
							}
						} else {
							BarChartBuilder.setMinorGridlinesLine(LineProperty.DEFAULT);
						}
					}
					if (axis.numberFormat != null) {
						BarChartBuilder.setNumberFormat(axis.numberFormat.name);
					}
					if (axis.majorTickMark != null) {
						BarChartBuilder.setMajorTickMark(OoxmlValues.tickMark(axis.majorTickMark.crossType));
					}
					if (axis.minorTickMark != null) {
						BarChartBuilder.setMinorTickMark(OoxmlValues.tickMark(axis.minorTickMark.crossType));
					}
					if (axis.between != null) {
						BarChartBuilder.setTickLabelPosition(OoxmlValues.tickLabelPosition(axis.between.labelPosition));
					}
					if (axis.layout != null) {
						BarChartBuilder.setShapeFill(convertFill(axis.layout));
						if (axis.layout.line != null) {
							BarChartBuilder.setShapeLine(convertShapeProperties(axis.layout.line));
						}
					} else {
						BarChartBuilder.setShapeLine(LineProperty.DEFAULT);
					}
					if (axis.displayUnits != null && axis.displayUnits.paragraphs != null
							&& !axis.displayUnits.paragraphs.isEmpty()
							&& axis.displayUnits.paragraphs.get(0).paragraphProperties != null
							&& axis.displayUnits.paragraphs.get(0).paragraphProperties.defaultRunProperties != null) {
						BarChartBuilder.setTextProperties(convertRunProperties(
								axis.displayUnits.paragraphs.get(0).paragraphProperties.defaultRunProperties));
					}
					// A present textProperties element decides the crosses mode ahead of
					// numericValue, and numericValue is used only when it is absent.
					if (axis.textProperties != null || axis.numericValue != null) {
						if (axis.textProperties != null) {
							Crosses.Mode mode = OoxmlValues.crosses(axis.textProperties.value);
							BarChartBuilder.setCrosses(new CrossesAt(mode));
						} else if (axis.numericValue != null) {
							double doubleValue = axis.numericValue.value;
							BarChartBuilder.setCrosses(new CrossesAt(doubleValue));
						}
					}
					if (axis.majorSkip != null) {
						BarChartBuilder.setTickLabelSkip(IntProperty.of(axis.majorSkip.interval.intValue()));
					}
					if (axis.minorSkip != null) {
						BarChartBuilder.setTickMarkSkip(IntProperty.of(axis.minorSkip.interval.intValue()));
					}
					listDateAxClass.add((ScatterChart) BarChartBuilder.build());
				}

				builder.extraAxes = listDateAxClass;
			}
			// 按图表类型设置具体的图表
			if (chartSpace.chart.plotArea.barCharts != null && !chartSpace.chart.plotArea.barCharts.isEmpty()) {
				// Chart-kind data is applied to the first non-empty list, in the same bar, line,
				// pie order createBuilder used. That keeps the bar, line and pie casts matching
				// the builder created there.
				ChartAxis2.ChartAxisBuilder builder1 = (ChartAxis2.ChartAxisBuilder) builder;
				ChartAxis2.ChartAxisBuilder builderNew = (ChartAxis2.ChartAxisBuilder) builder;
				ChartAxis2.ChartAxisBuilder builderTo = (ChartAxis2.ChartAxisBuilder) builder;

				// With one bar chart its data goes into the parent axis. With two or more, the
				// first becomes the parent and the second the cross axis, and any later charts are
				// ignored. builder1, builderNew and builderTo all name the same builder object, so
				// the second applyBarChart call writes into the object the first call already
				// built from.
				if (chartSpace.chart.plotArea.barCharts.size() == 1) {
					applyBarChart(builderNew, chartSpace.chart.plotArea.barCharts.get(0));
					builder1.setParentAxis(builderNew.buildAxis());
				} else {
					applyBarChart(builderNew, chartSpace.chart.plotArea.barCharts.get(0));
					builder1.setParentAxis(builderNew.buildAxis());
					applyBarChart(builderTo, chartSpace.chart.plotArea.barCharts.get(1));
					builder1.setCrossAxis(builderTo.buildAxis());
				}
			} else if (chartSpace.chart.plotArea.lineCharts != null && !chartSpace.chart.plotArea.lineCharts.isEmpty()) {
				ChartAxis3.ChartAxisBuilder builder1 = (ChartAxis3.ChartAxisBuilder) builder;
				ChartAxis3.ChartAxisBuilder builderNew = (ChartAxis3.ChartAxisBuilder) builder;
				ChartAxis3.ChartAxisBuilder builderTo = (ChartAxis3.ChartAxisBuilder) builder;
				// Line charts follow the same pattern, with the first chart going to the primary
				// axis and the second to the secondary, all through the same builder object.
				if (chartSpace.chart.plotArea.lineCharts.size() == 1) {
					applyLineChart(builderNew, chartSpace.chart.plotArea.lineCharts.get(0));
					builder1.setPrimaryAxis(builderNew.buildChartAxis());
				} else {
					applyLineChart(builderNew, chartSpace.chart.plotArea.lineCharts.get(0));
					builder1.setPrimaryAxis(builderNew.buildChartAxis());
					applyLineChart(builderTo, chartSpace.chart.plotArea.lineCharts.get(1));
					builder1.setSecondaryAxis(builderTo.buildChartAxis());
				}
			} else if (chartSpace.chart.plotArea.pieCharts != null && !chartSpace.chart.plotArea.pieCharts.isEmpty()) {
				// Only the first pie chart in the list is read.
				applyAreaChart((IndexProperty.IndexBuilder) builder, chartSpace.chart.plotArea.pieCharts.get(0));
			} else if (chartSpace.chart.plotArea.ofPieCharts != null && !chartSpace.chart.plotArea.ofPieCharts.isEmpty()) {
				// Of-pie data goes to a PieProperty builder through applyPieChart.
				applyPieChart((PieProperty.PieBuilder) builder, chartSpace.chart.plotArea.ofPieCharts.get(0));
			}
		}
	}

	/**
	 * Writes one bar chart's direction, grouping, vary-colors flag, series list, two parsed
	 * numbers and axis ids onto the builder. barDirection must be present, and an unknown
	 * direction or grouping string throws RuntimeException.
	 */
	private void applyBarChart(ChartAxis2.ChartAxisBuilder builder,
			StackedBarChart stackedBarChart) {
		String b = stackedBarChart.barDirection.barDirection;
		ChartType value;
		if ("bar".equals(b)) {
			value = ChartType.Bar;
		} else if ("col".equals(b)) {
			value = ChartType.Column;
		} else {
			throw new RuntimeException("BarDirection shouldn't have type:" + b);
		}
		builder.groupType = EnumValue.of(value);
		if (stackedBarChart.grouping != null) {
			String gr = stackedBarChart.grouping.value;
			SymbolType grouping;
			if ("clustered".equals(gr)) {
				grouping = SymbolType.Clustered;
			} else if ("percentStacked".equals(gr)) {
				grouping = SymbolType.PercentStacked;
			} else if ("stacked".equals(gr)) {
				grouping = SymbolType.Stacked;
			} else if ("standard".equals(gr)) {
				grouping = SymbolType.Standard;
			} else {
				throw new RuntimeException(
						"BarGrouping shouldn't have type:" + gr);
			}
			builder.symbolType = EnumValue.of(grouping);
		}
		if (stackedBarChart.varyColors != null) {
			builder.styleInfo = BoolProperty.of(stackedBarChart.varyColors.flag.booleanValue());
		}
		// seriesList must be non-null; an empty list leaves title unset. Each series keeps its
		// index and order ids and gets text, fill, line, values and categories only when present.
		if (!stackedBarChart.seriesList.isEmpty()) {
			List<SeriesItem> list = new ArrayList<SeriesItem>();
			for (int i = 0; i < stackedBarChart.seriesList.size(); i++) {
				BarSeries2 ser = stackedBarChart.seriesList.get(i);
				// indexRef.id and orderRef.id are required on every series.
				BarSeriesData.Builder retA = new BarSeriesData.Builder(ser.indexRef.id.intValue(),
						ser.orderRef.id.intValue());
				if (ser.text != null) {
					retA.categories = convertText(ser.text);
				}
				if (ser.spPr != null) {
					retA.style = convertFill(ser.spPr);
					if (ser.spPr.line != null) {
						retA.axis = convertShapeProperties(ser.spPr.line);
					}
				}
				if (stackedBarChart.seriesList.get(i).values != null) {
					retA.values = convertNumRef(stackedBarChart.seriesList.get(i));
				}
				if (stackedBarChart.seriesList.get(i).categories != null) {
					retA.labels = convertStrRef(stackedBarChart.seriesList.get(i));
				}
				list.add(retA.build());
			}
			builder.title = new SeriesList(list);
		}

		if (stackedBarChart.gapWidth != null) {
			// gapWidth.value is parsed as a decimal int, so "150" gives 150 and non-numeric text
			// throws. The same holds for percentFormat.format below.
			int size = Integer.parseInt(stackedBarChart.gapWidth.value);
			builder.setRotation(Angle.valueOf(size));
		}

		if (stackedBarChart.percentFormat != null) {
			int size = Integer.parseInt(stackedBarChart.percentFormat.format);
			builder.setOffset(Angle.valueOf(size));
		}

		// Only the first two axis ids are read; a list with fewer than two throws
		// IndexOutOfBoundsException.
		builder.setAxisIds(Angle.valueOf(stackedBarChart.axisIds.get(0).id.intValue()),
				Angle.valueOf(stackedBarChart.axisIds.get(1).id.intValue()));
	}

	/**
	 * Writes one line chart's grouping, series, line formatting, flags and axis ids. grouping and
	 * at least two entries in intValues are required. Only percentStacked, stacked and standard
	 * are accepted, so clustered or any other value throws.
	 */
	private void applyLineChart(ChartAxis3.ChartAxisBuilder builder,
			LineChart3 lineChart3) {
		String a = lineChart3.grouping.value;
		ChartPart value;
		if ("percentStacked".equals(a)) {
			value = ChartPart.PercentStacked;
		} else if ("stacked".equals(a)) {
			value = ChartPart.Stacked;
		} else if ("standard".equals(a)) {
			value = ChartPart.Standard;
		} else {
			throw new RuntimeException(
					"ChartPart shouldn't have type:" + a);
		}
		builder.chartPart = EnumValue.of(value);

		if (lineChart3.varyColors != null) {
			builder.visible = BoolProperty.of(lineChart3.varyColors.flag.booleanValue());
		}
		if (lineChart3.series.size() != 0) {
			List<SeriesItem> list = new ArrayList<SeriesItem>();
			for (int i = 0; i < lineChart3.series.size(); i++) {
				ChartSeries ser = lineChart3.series.get(i);
				LineSeriesData.Builder retA = new LineSeriesData.Builder(ser.index.id.intValue(),
						ser.order.id.intValue());
				// A missing tx leaves categories null; values and labels below likewise stay null
				// when trendline or dPt is absent.
				retA.categories = ser.tx != null ? convertText(ser.tx) : null;
				if (ser.spPr != null) {
					retA.style = convertFill(ser.spPr);
					if (ser.spPr.line != null) {
						retA.axis = convertShapeProperties(ser.spPr.line);
					}
				}
				// Values come from trendline and labels from dPt, through the ChartSeries
				// overloads of convertNumRef and convertStrRef.
				retA.values = lineChart3.series.get(i).trendline != null ? convertNumRef(lineChart3.series.get(i)) : null;
				retA.labels = lineChart3.series.get(i).dPt != null ? convertStrRef(lineChart3.series.get(i))
						: null;
				list.add(retA.build());
			}
			builder.title = new SeriesList(list);
		}

		// dropLines
		if (lineChart3.dropLines != null) {
			// Drop lines without shape properties get the default line style. With them the fill
			// is converted, and the line style is set only when a line element exists.
			if (lineChart3.dropLines.shapeProps != null) {
				builder.fill = convertFill(lineChart3.dropLines.shapeProps);
				if (lineChart3.dropLines.shapeProps.line != null) {
					builder.lineStyle = convertShapeProperties(lineChart3.dropLines.shapeProps.line);
				}
			} else {
				builder.lineStyle = LineProperty.DEFAULT;
			}
		}

		// hiLowLines
		if (lineChart3.hiLowLines != null) {
			// Any hiLowLines element turns gridlines on, even one with no formatting.
			builder.setHasGridlines(BoolProperty.TRUE);
			if (lineChart3.hiLowLines.shapeProps != null) {
				builder.setGridlineFill(convertFill(lineChart3.hiLowLines.shapeProps));
				if (lineChart3.hiLowLines.shapeProps.line != null) {
					builder.setGridlineStyle(convertShapeProperties(lineChart3.hiLowLines.shapeProps.line));
				}
			} else {
				builder.setGridlineStyle(LineProperty.DEFAULT);
			}
		}
		// upDownBars
		if (lineChart3.upDownBars != null) {
			// An upDownBars element turns tick labels on. series.value is parsed as an int, and
			// the up and down fills each apply only when their fill element exists.
			builder.setTickLabelsVisible(BoolProperty.TRUE);
			if (lineChart3.upDownBars.series != null) {
				builder.setTickCount(Angle.valueOf(Integer.parseInt(lineChart3.upDownBars.series.value)));
			}

			if (lineChart3.upDownBars.upBars != null && lineChart3.upDownBars.upBars.fill != null) {
				builder.setTickFill(convertFill(lineChart3.upDownBars.upBars.fill));
				if (lineChart3.upDownBars.upBars.fill.line != null) {
					builder.setTickStyle(convertShapeProperties(lineChart3.upDownBars.upBars.fill.line));
				}
			}

			if (lineChart3.upDownBars.downBars != null && lineChart3.upDownBars.downBars.fill != null) {
				builder.setLabelFill(convertFill(lineChart3.upDownBars.downBars.fill));
				if (lineChart3.upDownBars.downBars.fill.line != null) {
					builder.setLabelStyle(convertShapeProperties(lineChart3.upDownBars.downBars.fill.line));
				}
			}

		}

		// marker
		if (lineChart3.marker != null) {
			// The marker and smooth flags must be non-null once their elements exist, since
			// booleanValue is called directly.
			builder.setReversed(BoolProperty.of(lineChart3.marker.flag.booleanValue()));
		}
		// smooth
		if (lineChart3.smooth != null) {
			builder.setLogScale(BoolProperty.of(lineChart3.smooth.flag.booleanValue()));
		}
		// As for bar charts, the first two ids in intValues are required.
		builder.setAxisIds(Angle.valueOf(lineChart3.intValues.get(0).id.intValue()),
				Angle.valueOf(lineChart3.intValues.get(1).id.intValue()));

	}

	/**
	 * Fills an IndexProperty builder from one chart element. shape.flag sets the boolean flag,
	 * each entry of dataPoints becomes a PieSeriesData, and firstSliceAngle sets the index.
	 * dataPoints must be non-null. An empty list leaves both the series list and the index unset,
	 * because setIndex sits inside the same branch.
	 */
	private void applyAreaChart(IndexProperty.IndexBuilder builder, AreaSeries areSeries) {
		if (areSeries.shape != null) {
			builder.flag = BoolProperty.of(areSeries.shape.flag.booleanValue());
		}
		if (areSeries.dataPoints.size() != 0) {
			List<SeriesItem> listser = new ArrayList<SeriesItem>();
			for (int i = 0; i < areSeries.dataPoints.size(); i++) {
				DataPoint dP = areSeries.dataPoints.get(i);
				PieSeriesData.Builder ret = new PieSeriesData.Builder(dP.index.id.intValue(),
						dP.order.id.intValue());
				ret.categories = dP.text != null ? convertText(dP.text) : null;
				if (dP.shape != null) {
					ret.style = convertFill(dP.shape);
					if (dP.shape.line != null) {
						ret.axis = convertShapeProperties(dP.shape.line);
					}
				}
				if (dP.explosion != null) {
					ret.explosion = IntProperty.of(dP.explosion.id.intValue());
				}
				// Each series' own dataPoints list must be non-null. A non-empty list becomes
				// per-point formats through convertDataPoints.
				if (dP.dataPoints.size() != 0) {
					ret.dataPoints = convertDataPoints(dP.dataPoints);
				}
				ret.values = areSeries.dataPoints.get(i).values != null ? convertNumRef(areSeries.dataPoints.get(i)) : null;
				ret.labels = areSeries.dataPoints.get(i).categories != null ? convertStrRef(areSeries.dataPoints.get(i))
						: null;
				listser.add(ret.build());
			}
			SeriesList seriesList = new SeriesList(listser);
			if (areSeries.firstSliceAngle != null) {
				// firstSliceAngle.value must be present once the element exists.
				builder.setIndex(Angle.valueOf(areSeries.firstSliceAngle.value.intValue()));
			}
			builder.title = seriesList;
		}
	}

	/**
	 * areaLayout.kind picks the second plot type: bar or pie, with anything else throwing
	 * RuntimeException. Series are built from charts exactly as in applyAreaChart, then gap, split
	 * and size settings follow, each only when present.
	 */
	private void applyPieChart(PieProperty.PieBuilder builder, PlotArea pieChart) {
		String oP = pieChart.areaLayout.kind;
		SecondPlotType pieType;
		if ("bar".equals(oP)) {
			pieType = SecondPlotType.Bar;
		} else if ("pie".equals(oP)) {
			pieType = SecondPlotType.Pie;
		} else {
			throw new RuntimeException("OfPieType shouldn't have type:" + oP);
		}
		builder.setChartType(EnumValue.of(pieType));

		if (pieChart.charts.size() != 0) {
			List<SeriesItem> listser = new ArrayList<SeriesItem>();
			for (int i = 0; i < pieChart.charts.size(); i++) {
				DataPoint dP = pieChart.charts.get(i);

				PieSeriesData.Builder ret = new PieSeriesData.Builder(dP.index.id.intValue(),
						dP.order.id.intValue());

				ret.categories = dP.text != null ? convertText(dP.text) : null;
				if (dP.shape != null) {
					ret.style = convertFill(dP.shape);
					if (dP.shape.line != null) {
						ret.axis = convertShapeProperties(dP.shape.line);
					}
				}
				if (dP.explosion != null) {
					ret.explosion = IntProperty.of(dP.explosion.id.intValue());
				}
				if (dP.dataPoints.size() != 0) {
					ret.dataPoints = convertDataPoints(dP.dataPoints);
				}
				ret.values = pieChart.charts.get(i).values != null ? convertNumRef(pieChart.charts.get(i)) : null;
				ret.labels = pieChart.charts.get(i).categories != null ? convertStrRef(pieChart.charts.get(i))
						: null;
				listser.add(ret.build());
			}

			builder.title = new SeriesList(listser);
		}

		// gapWidth.value is a decimal string, for example "100" gives Angle.valueOf(100).
		if (pieChart.gapWidth != null) {
			builder.setHoleSize(Angle.valueOf(Integer.parseInt(pieChart.gapWidth.value)));
		}
		if (pieChart.splitType != null) {
			String split = pieChart.splitType.auto;
			SplitType value;
			// Split types accept auto, cust, percent, pos and val; any other string throws.
			if ("auto".equals(split)) {
				value = SplitType.Auto;
			} else if ("cust".equals(split)) {
				value = SplitType.Custom;
			} else if ("percent".equals(split)) {
				value = SplitType.Percentage;
			} else if ("pos".equals(split)) {
				value = SplitType.Position;
			} else if ("val".equals(split)) {
				value = SplitType.Value;
			} else {
				throw new RuntimeException(
						"SplitType shouldn't have type:" + split);
			}
			builder.setFirstSliceMode(EnumValue.of(value));
		}
		if (pieChart.splitPos != null) {
			builder.setFirstSliceAngle(DoubleValue2.of(pieChart.splitPos.value.doubleValue()));
		}
		// Each custom split index becomes an Angle in list order, and customSplit.values must be
		// non-null.
		if (pieChart.customSplit != null) {
			List<Angle> list = new ArrayList<Angle>();
			for (Index point : pieChart.customSplit.values) {
				list.add(Angle.valueOf(point.id.intValue()));
			}
			builder.setExplosions(list);
		}
		if (pieChart.secondPieSize != null) {
			// secondPieSize.percent is a decimal string, so "75" gives Angle.valueOf(75).
			builder.setSplitPosition(Angle.valueOf(Integer.parseInt(pieChart.secondPieSize.percent)));
		}

	}

	/**
	 * Builds a string source for series text. A formula with cached points gives a reference plus
	 * cache, and a formula alone gives a bare reference. Plain text gives a one-point cache at
	 * index 0 with a null formula, and neither gives null.
	 */
	private static SeriesProvider<Serializable> convertText(DataSourceRef sAttr) {
		StringReference convert;
		if (sAttr.formula != null) {
			String b = sAttr.formula.text;
			// A missing or empty point list falls through to the reference without a cache.
			if (sAttr.formula.dataTable != null && sAttr.formula.dataTable.points != null
					&& !sAttr.formula.dataTable.points.isEmpty()) {
				StringCache cache1 = new StringCache();
				for (int i = 0; i < sAttr.formula.dataTable.points.size(); i++) {
					StringPoint element = new StringPoint(sAttr.formula.dataTable.points.get(i).value);
					cache1.add(sAttr.formula.dataTable.points.get(i).index.intValue(), element);
				}
				Cache cache = new Cache<>(cache1);
				return new StringReference(b, cache);
			}
			convert = new StringReference(b);
		} else if (sAttr.text != null) {
			// Literal text becomes a single point at index 0, so text "Sales" yields a cache
			// holding one point, index 0, text "Sales".
			StringCache cache1 = new StringCache();
			cache1.add(0, new StringPoint(sAttr.text));
			Cache cache = new Cache<>(cache1);
			convert = new StringReference(null, cache);
		} else {
			convert = null;
		}
		return convert;
	}

	/**
	 * Reads a series' numeric values from ser.values. Without numRef the values are literal points
	 * under strRef and come back as a NumberLiteral. With numRef they come back as a
	 * NumberReference to its name, with a cache only when primary exists. Null is returned when
	 * values is absent.
	 */
	private static SeriesProvider<NumberPoint> convertNumRef(BarSeries2 ser) {
		Cache cache = null;
		SeriesProvider<NumberPoint> convert = null;
		// The counter s is shared by both loops, but only one loop runs, because the literal
		// branch returns.
		int s = 0;
		if (ser.values != null) {
			DataHolder dataHolder = ser.values;
			// 直接给出的数值
			if (dataHolder.numRef == null) {
				NumberCache vector;
				// strRef must be non-null when numRef is absent. Its formula, if any, is passed to
				// the NumberCache constructor.
				if (dataHolder.strRef.formula != null) {
					vector = new NumberCache(dataHolder.strRef.formula);
				} else {
					vector = new NumberCache();
				}
				// Each point's index comes from minimum and its number from unit via
				// Double.parseDouble, with maximum passed first when present. For example, minimum
				// 2 and unit "3.5" with no maximum give point 2 with value 3.5. A non-numeric unit
				// throws NumberFormatException.
				for (; s < dataHolder.strRef.labels.size(); s++) {
					NumberPoint numStorage = dataHolder.strRef.labels.get(s).maximum != null
							? new NumberPoint(dataHolder.strRef.labels.get(s).maximum,
									Double.parseDouble(dataHolder.strRef.labels.get(s).unit))
							: new NumberPoint(Double.parseDouble(dataHolder.strRef.labels.get(s).unit));
					vector.add(dataHolder.strRef.labels.get(s).minimum.intValue(), numStorage);
				}
				return new NumberLiteral(vector);
			}
			// 引用形式
			String b = dataHolder.numRef.name;
			// Reference form: the name is kept as given, and cached points are added the same way
			// as literal ones.
			if (dataHolder.numRef.primary != null) {
				CategoryData catData = dataHolder.numRef.primary;
				NumberCache vector;
				if (catData.formula != null) {
					vector = new NumberCache(catData.formula);
				} else {
					vector = new NumberCache();
				}
				for (; s < catData.labels.size(); s++) {
					NumberPoint numStorage = catData.labels.get(s).maximum != null
							? new NumberPoint(catData.labels.get(s).maximum,
									Double.parseDouble(catData.labels.get(s).unit))
							: new NumberPoint(Double.parseDouble(catData.labels.get(s).unit));
					vector.add(catData.labels.get(s).minimum.intValue(), numStorage);
				}
				cache = new Cache<>(vector);
				convert = cache;
			}
			// The returned object is always the NumberReference, holding the cache, or null for
			// the cache when primary is absent.
			convert = new NumberReference(b, cache);
		}
		return convert;
	}

	/**
	 * Same steps as the BarSeries2 overload, reading ChartSeries.trendline instead of values.
	 */
	private static SeriesProvider<NumberPoint> convertNumRef(ChartSeries ser) {
		Cache cache = null;
		SeriesProvider<NumberPoint> convert = null;
		int s = 0;
		if (ser.trendline != null) {
			DataHolder dataHolder = ser.trendline;
			// 直接给出的数值
			if (dataHolder.numRef == null) {
				NumberCache vector;
				if (dataHolder.strRef.formula != null) {
					vector = new NumberCache(dataHolder.strRef.formula);
				} else {
					vector = new NumberCache();
				}
				for (; s < dataHolder.strRef.labels.size(); s++) {
					NumberPoint numStorage = dataHolder.strRef.labels.get(s).maximum != null
							? new NumberPoint(dataHolder.strRef.labels.get(s).maximum,
									Double.parseDouble(dataHolder.strRef.labels.get(s).unit))
							: new NumberPoint(Double.parseDouble(dataHolder.strRef.labels.get(s).unit));
					vector.add(dataHolder.strRef.labels.get(s).minimum.intValue(), numStorage);
				}
				return new NumberLiteral(vector);
			}
			// 引用形式
			String b = dataHolder.numRef.name;
			if (dataHolder.numRef.primary != null) {
				CategoryData catData = dataHolder.numRef.primary;
				NumberCache vector;
				if (catData.formula != null) {
					vector = new NumberCache(catData.formula);
				} else {
					vector = new NumberCache();
				}
				for (; s < catData.labels.size(); s++) {
					NumberPoint numStorage = catData.labels.get(s).maximum != null
							? new NumberPoint(catData.labels.get(s).maximum,
									Double.parseDouble(catData.labels.get(s).unit))
							: new NumberPoint(Double.parseDouble(catData.labels.get(s).unit));
					vector.add(catData.labels.get(s).minimum.intValue(), numStorage);
				}
				cache = new Cache<>(vector);
				convert = cache;
			}
			convert = new NumberReference(b, cache);
		}
		return convert;
	}

	/**
	 * Same steps again for a DataPoint, reading its values field.
	 */
	private static SeriesProvider<NumberPoint> convertNumRef(DataPoint ser) {
		Cache cache = null;
		SeriesProvider<NumberPoint> convert = null;
		int s = 0;
		if (ser.values != null) {
			DataHolder dataHolder = ser.values;
			// 直接给出的数值
			if (dataHolder.numRef == null) {
				NumberCache vector;
				if (dataHolder.strRef.formula != null) {
					vector = new NumberCache(dataHolder.strRef.formula);
				} else {
					vector = new NumberCache();
				}
				for (; s < dataHolder.strRef.labels.size(); s++) {
					NumberPoint numStorage = dataHolder.strRef.labels.get(s).maximum != null
							? new NumberPoint(dataHolder.strRef.labels.get(s).maximum,
									Double.parseDouble(dataHolder.strRef.labels.get(s).unit))
							: new NumberPoint(Double.parseDouble(dataHolder.strRef.labels.get(s).unit));
					vector.add(dataHolder.strRef.labels.get(s).minimum.intValue(), numStorage);
				}
				return new NumberLiteral(vector);
			}
			// 引用形式
			String b = dataHolder.numRef.name;
			if (dataHolder.numRef.primary != null) {
				CategoryData catData = dataHolder.numRef.primary;
				NumberCache vector;
				if (catData.formula != null) {
					vector = new NumberCache(catData.formula);
				} else {
					vector = new NumberCache();
				}
				for (; s < catData.labels.size(); s++) {
					NumberPoint numStorage = catData.labels.get(s).maximum != null
							? new NumberPoint(catData.labels.get(s).maximum,
									Double.parseDouble(catData.labels.get(s).unit))
							: new NumberPoint(Double.parseDouble(catData.labels.get(s).unit));
					vector.add(catData.labels.get(s).minimum.intValue(), numStorage);
				}
				cache = new Cache<>(vector);
				convert = cache;
			}
			convert = new NumberReference(b, cache);
		}
		return convert;
	}

	/**
	 * Builds category labels for a bar series. Null is returned when categories is absent or has a
	 * layout element. Otherwise the first present of text, overlay, shapeProps and textProps
	 * decides: text gives a reference with optional cache, overlay a literal, shapeProps a
	 * reference with optional cache, and textProps a literal. None of them gives null.
	 */
	private static SeriesProvider<Serializable> convertStrRef(BarSeries2 ser) {
		Cache cache = null;
		SeriesProvider<Serializable> convert = null;
		int s = 0;
		if (ser.categories != null && ser.categories.layout == null) {
			if (ser.categories.text != null) {
				String b = ser.categories.text.name;
				if (ser.categories.text.primary != null) {
					CategoryData catData = ser.categories.text.primary;
					// Numeric categories are labels: each point keeps its text as written.
					StringCache vector = new StringCache();
					for (int i = 0; i < catData.labels.size(); i++) {
						// For example, minimum 0 with unit "1.50" gives point 0 with the text
						// "1.50", not the number 1.5.
						vector.add(catData.labels.get(i).minimum.intValue(), new StringPoint(catData.labels.get(i).unit));
					}
					cache = new Cache<>(vector);
				}
				convert = new StringReference(b, cache);
			} else {
				// overlay returns at once, so shapeProps and textProps are not consulted when it
				// is present.
				if (ser.categories.overlay != null) {
					StringCache vector = new StringCache();
					for (; s < ser.categories.overlay.labels.size(); s++) {
						vector.add(ser.categories.overlay.labels.get(s).minimum.intValue(), new StringPoint(ser.categories.overlay.labels.get(s).unit));
					}
					return new StringLiteral(vector);
				}
				if (ser.categories.shapeProps != null) {
					String b = ser.categories.shapeProps.text;
					// shapeProps without a dataTable gives a reference with no cache. With one,
					// every point is copied by its own index, and points must be non-null.
					if (ser.categories.shapeProps.dataTable != null) {
						StringCache vector = new StringCache();
						for (; s < ser.categories.shapeProps.dataTable.points.size(); s++) {
							StringPoint numStorage = new StringPoint(ser.categories.shapeProps.dataTable.points.get(s).value);
							vector.add(ser.categories.shapeProps.dataTable.points.get(s).index.intValue(), numStorage);
						}
						Cache stringCache = new Cache<>(vector);
						return new StringReference(b, stringCache);
					}
					convert = new StringReference(b);
				} else if (ser.categories.textProps != null) {
					// textProps points are copied by their index values into a literal that
					// carries no formula.
					StringCache vector = new StringCache();
					for (; s < ser.categories.textProps.points.size(); s++) {
						StringPoint numStorage = new StringPoint(ser.categories.textProps.points.get(s).value);
						vector.add(ser.categories.textProps.points.get(s).index.intValue(), numStorage);
					}
					return new StringLiteral(vector);
				}
			}
		}
		return convert;
	}

	/**
	 * Same decision order as the BarSeries2 overload, reading ChartSeries.dPt instead of
	 * categories.
	 */
	private static SeriesProvider<Serializable> convertStrRef(ChartSeries ser) {
		Cache cache = null;
		SeriesProvider<Serializable> convert = null;
		int s = 0;
		if (ser.dPt != null && ser.dPt.layout == null) {
			if (ser.dPt.text != null) {
				String b = ser.dPt.text.name;
				if (ser.dPt.text.primary != null) {
					CategoryData catData = ser.dPt.text.primary;
					// Numeric categories are labels: each point keeps its text as written.
					StringCache vector = new StringCache();
					for (int i = 0; i < catData.labels.size(); i++) {
						vector.add(catData.labels.get(i).minimum.intValue(), new StringPoint(catData.labels.get(i).unit));
					}
					cache = new Cache<>(vector);
				}
				convert = new StringReference(b, cache);
			} else {
				if (ser.dPt.overlay != null) {
					StringCache vector = new StringCache();
					for (; s < ser.dPt.overlay.labels.size(); s++) {
						vector.add(ser.dPt.overlay.labels.get(s).minimum.intValue(), new StringPoint(ser.dPt.overlay.labels.get(s).unit));
					}
					return new StringLiteral(vector);
				}
				if (ser.dPt.shapeProps != null) {
					String b = ser.dPt.shapeProps.text;
					if (ser.dPt.shapeProps.dataTable != null) {
						StringCache vector = new StringCache();
						for (; s < ser.dPt.shapeProps.dataTable.points.size(); s++) {
							StringPoint numStorage = new StringPoint(ser.dPt.shapeProps.dataTable.points.get(s).value);
							vector.add(ser.dPt.shapeProps.dataTable.points.get(s).index.intValue(), numStorage);
						}
						Cache stringCache = new Cache<>(vector);
						return new StringReference(b, stringCache);
					}
					convert = new StringReference(b);
				} else if (ser.dPt.textProps != null) {
					StringCache vector = new StringCache();
					for (; s < ser.dPt.textProps.points.size(); s++) {
						StringPoint numStorage = new StringPoint(ser.dPt.textProps.points.get(s).value);
						vector.add(ser.dPt.textProps.points.get(s).index.intValue(), numStorage);
					}
					return new StringLiteral(vector);
				}
			}
		}
		return convert;
	}

	/**
	 * Same decision order again, reading DataPoint.categories.
	 */
	private static SeriesProvider<Serializable> convertStrRef(DataPoint ser) {
		Cache cache = null;
		SeriesProvider<Serializable> convert = null;
		int s = 0;
		if (ser.categories != null && ser.categories.layout == null) {
			if (ser.categories.text != null) {
				String b = ser.categories.text.name;
				if (ser.categories.text.primary != null) {
					CategoryData catData = ser.categories.text.primary;
					// Numeric categories are labels: each point keeps its text as written.
					StringCache vector = new StringCache();
					for (int i = 0; i < catData.labels.size(); i++) {
						vector.add(catData.labels.get(i).minimum.intValue(), new StringPoint(catData.labels.get(i).unit));
					}
					cache = new Cache<>(vector);
				}
				convert = new StringReference(b, cache);
			} else {
				if (ser.categories.overlay != null) {
					StringCache vector = new StringCache();
					for (; s < ser.categories.overlay.labels.size(); s++) {
						vector.add(ser.categories.overlay.labels.get(s).minimum.intValue(), new StringPoint(ser.categories.overlay.labels.get(s).unit));
					}
					return new StringLiteral(vector);
				}
				if (ser.categories.shapeProps != null) {
					String b = ser.categories.shapeProps.text;
					if (ser.categories.shapeProps.dataTable != null) {
						StringCache vector = new StringCache();
						for (; s < ser.categories.shapeProps.dataTable.points.size(); s++) {
							StringPoint numStorage = new StringPoint(ser.categories.shapeProps.dataTable.points.get(s).value);
							vector.add(ser.categories.shapeProps.dataTable.points.get(s).index.intValue(), numStorage);
						}
						Cache stringCache = new Cache<>(vector);
						return new StringReference(b, stringCache);
					}
					convert = new StringReference(b);
				} else if (ser.categories.textProps != null) {
					StringCache vector = new StringCache();
					for (; s < ser.categories.textProps.points.size(); s++) {
						StringPoint numStorage = new StringPoint(ser.categories.textProps.points.get(s).value);
						vector.add(ser.categories.textProps.points.get(s).index.intValue(), numStorage);
					}
					return new StringLiteral(vector);
				}
			}
		}
		return convert;
	}

	/**
	 * Produces one DataPointFormat per input point, in input order, and an empty input gives an
	 * empty list. Each keeps its index and gets invert, bubble, explosion, fill and line only when
	 * those elements exist.
	 */
	private List<DataPointFormat> convertDataPoints(
			List<DataPoint3> dataPoints) {
		List<DataPointFormat> points = new ArrayList<DataPointFormat>();
		// The flag elements must carry a non-null flag, and explosion a non-null id, once present.
		for (DataPoint3 dataPoint : dataPoints) {
			DataPointFormat.Builder retA = new DataPointFormat.Builder(dataPoint.index.id.intValue());
			if (dataPoint.invertIfNegative != null) {
				retA.invertIfNegative = BoolProperty.of(dataPoint.invertIfNegative.flag.booleanValue());
			}
			if (dataPoint.bubble3D != null) {
				retA.bubble3D = BoolProperty.of(dataPoint.bubble3D.flag.booleanValue());
			}
			if (dataPoint.explosion != null) {
				retA.explosion = IntProperty.of(dataPoint.explosion.id.intValue());
			}
			if (dataPoint.shapeProperties != null) {
				retA.fill = convertFill(dataPoint.shapeProperties);
				if (dataPoint.shapeProperties.line != null) {
					retA.line = convertShapeProperties(dataPoint.shapeProperties.line);
				}
			}

			// The result is filled from the builder field by field, so a field added to the
			// builder must also be copied here.
			DataPointFormat paragraphProperties = new DataPointFormat(retA.index);
			paragraphProperties.invertIfNegative = retA.invertIfNegative;
			paragraphProperties.bubble3D = retA.bubble3D;
			paragraphProperties.explosion = retA.explosion;
			paragraphProperties.fill = retA.fill;
			paragraphProperties.line = retA.line;
			points.add(paragraphProperties);
		}
		return points;
	}

	/**
	 * Maps run properties onto CharacterProperties under fixed numeric keys. Each attribute is
	 * written only when present, except size, which must be non-null and is skipped when zero.
	 * Colors are resolved against the document's color scheme, and fonts are registered with the
	 * context, whose returned int is stored.
	 */
	private CharacterProperties convertRunProperties(RunProperties props) {
		CharacterProperties runProperties = new CharacterProperties();

		// 字体大小
		if (props.size.intValue() != 0) {
			// Integer division truncates before doubling, so size 1100 gives 11 * 2 = 22 and 1150
			// gives 22 as well.
			runProperties.set(107, IntProperty.of(props.size.intValue() / 100 * 2));
		}
		// 是否加粗
		if (props.italic != null && props.italic) {
			// Only a true value is stored; false or null leave the key unset. The next flag
			// follows the same rule.
			runProperties.set(105, BoolProperty.of(props.italic.booleanValue()));
		}
		// 是否倾斜
		if (props.smallCaps != null && props.smallCaps) {
			runProperties.set(104, BoolProperty.of(props.smallCaps.booleanValue()));
		}
		// 下划线
		if (props.spacing != null) {
			String xml = props.spacing;
			int var = 0;
			// Values are matched case-sensitively, and an unknown value keeps 0, the same result
			// as none.
			if ("none".equals(xml)) {
				var = 0;
			} else if ("sng".equals(xml)) {
				var = 1;
			} else if ("dbl".equals(xml)) {
				var = 2;
			} else if ("heavy".equals(xml)) {
				var = 3;
			} else if ("dotted".equals(xml)) {
				var = 4;
			} else if ("dash".equals(xml)) {
				var = 5;
			} else if ("dotDash".equals(xml)) {
				var = 6;
			} else if ("dotDotDash".equals(xml)) {
				var = 7;
			} else if ("dashLong".equals(xml)) {
				var = 8;
			} else if ("wavy".equals(xml)) {
				var = 9;
			} else if ("wavyDbl".equals(xml)) {
				var = 10;
			} else if ("wavyHeavy".equals(xml)) {
				var = 11;
			} else if ("dotDotDashHeavy".equals(xml)) {
				var = 12;
			} else if ("dotDashHeavy".equals(xml)) {
				var = 13;
			} else if ("dashHeavy".equals(xml)) {
				var = 14;
			} else if ("dashLongHeavy".equals(xml)) {
				var = 15;
			} else if ("dottedHeavy".equals(xml)) {
				var = 16;
			} else if ("words".equals(xml)) {
				var = 17;
			}
			runProperties.set(106, IntProperty.of(var));
		}
		// 删除线
		if (props.cap != null) {
			String xml = props.cap;
			int var = 0;
			// Unknown strike values also keep 0.
			if ("noStrike".equals(xml)) {
				var = 0;
			} else if ("sngStrike".equals(xml)) {
				var = 1;
			} else if ("dblStrike".equals(xml)) {
				var = 2;
			}
			runProperties.set(114, IntProperty.of(var));
		}
		// 大写
		if (props.error != null) {
			// all and small set different keys, and any other value sets nothing.
			if ("all".equals(props.error)) {
				runProperties.set(128, BoolProperty.TRUE);
			} else if ("small".equals(props.error)) {
				runProperties.set(127, BoolProperty.TRUE);
			}
		}
		// 字符间距
		if (props.noProof != null) {
			// Integer division truncates toward zero, so "150" gives 1 * 2 = 2 and "-50" gives 0 *
			// 2 = 0.
			runProperties.set(117, IntProperty.of(Integer.parseInt(props.noProof) / 100 * 2));
		}
		// 上下标：正标 0，上标 1，下标 2
		if (props.normalize != null) {
			int va = Integer.parseInt(props.normalize);
			// Only the sign matters: "30000" gives 1, "-25000" gives 2 and "0" gives 0.
			// Non-numeric text throws NumberFormatException.
			runProperties.set(112, IntProperty.of(va > 0 ? 1 : va < 0 ? 2 : 0));
		}
		if (props.textEffects != null) {
			// resolveColor picks the last recognised color child, falling back to Color3.DEFAULT,
			// before the scheme lookup.
			runProperties.set(108, ColorProperty.of(resolveColor(props.textEffects.childIterator())
					.resolve(this.context.document().partRegistry.getColorScheme())));
		}

		// A noHighlight element takes precedence over a color and stores ColorProperty.NONE.
		if (props.noHighlight != null) {
			runProperties.set(113, ColorProperty.NONE);
		} else if (props.color != null) {
			runProperties.set(113, ColorProperty.of(resolveColor(props.color.childIterator())
					.resolve(this.context.document().partRegistry.getColorScheme())));
		}

		if (props.latinFont != null) {
			FontProperties fontProperties = convertFontProperties(props.latinFont);
			// Each font slot (latin, east Asian, complex script, symbol) is converted separately
			// and registered on its own, so four slots mean four addFont calls.
			runProperties.set(100, IntProperty.of(this.context.addFont(fontProperties)));
		}

		if (props.eaFont != null) {
			FontProperties fontProperties = convertFontProperties(props.eaFont);
			runProperties.set(102, IntProperty.of(this.context.addFont(fontProperties)));
		}

		if (props.csFont != null) {
			FontProperties fontProperties = convertFontProperties(props.csFont);
			runProperties.set(101, IntProperty.of(this.context.addFont(fontProperties)));
		}

		if (props.symFont != null) {
			FontProperties fontProperties = convertFontProperties(props.symFont);
			runProperties.set(103, IntProperty.of(this.context.addFont(fontProperties)));
		}

		return runProperties;
	}

	/**
	 * Copies typeface, panose, pitch and charset into FontProperties under fixed keys, each only
	 * when present.
	 */
	private static FontProperties convertFontProperties(Font font) {
		int var = 0;
		FontProperties fp = new FontProperties();
		if (font.typeface != null) {
			fp.set(1700, StringPropertyValue.of(font.typeface));
		}

		if (font.panose != null) {
			// String.getBytes encodes the characters of the panose string with the platform
			// default charset.
			byte[] bytes = font.panose.getBytes();
			fp.set(1704, new ByteArrayProperty(bytes));
		}

		if (font.pitchFamily != null) {
			// Only the low two bits are read: 1 and 2 pass through, while 0 and 3 give 0. For
			// example, 0x22 & 3 = 2.
			switch (font.pitchFamily.byteValue() & 3) {
			case 1:
				var = 1;
				break;
			case 2:
				var = 2;
				break;
			default:
				break;
			}
			fp.set(1707, IntProperty.of(var));
		}
		if (font.charset != null) {
			// byteValue keeps the low 8 bits of the charset value.
			fp.set(1703, IntProperty.of(font.charset.byteValue()));
		}
		return fp;
	}

	/**
	 * Writes each present manual-layout attribute under its own key, 3001 to 3009. layoutTarget
	 * accepts only inner or outer and throws otherwise. The four numbers must carry a value once
	 * their elements exist.
	 */
	private static PropertyRegistry convertLayoutTarget(ManualLayout3 source) {
		PropertyRegistry layoutProperty = new PropertyRegistry();
		if (source.layoutTarget != null) {
			String xml = source.layoutTarget.value;
			PlotPlacement value;
			if ("inner".equals(xml)) {
				value = PlotPlacement.Inner;
			} else if ("outer".equals(xml)) {
				value = PlotPlacement.Outer;
			} else {
				throw new RuntimeException(
						"LayoutTargetType shouldn't have type:" + xml);
			}
			layoutProperty.set(3001, EnumValue.of(value));
		}
		if (source.xMode != null) {
			layoutProperty.set(3002, EnumValue.of(OoxmlValues.layoutMode(source.xMode.value)));
		}
		if (source.yMode != null) {
			layoutProperty.set(3003, EnumValue.of(OoxmlValues.layoutMode(source.yMode.value)));
		}

		if (source.wMode != null) {
			layoutProperty.set(3004, EnumValue.of(OoxmlValues.layoutMode(source.wMode.value)));
		}

		if (source.hMode != null) {
			layoutProperty.set(3005, EnumValue.of(OoxmlValues.layoutMode(source.hMode.value)));
		}

		if (source.x != null) {
			layoutProperty.set(3006, DoubleValue2.of(source.x.value.doubleValue()));
		}

		if (source.y != null) {
			layoutProperty.set(3007, DoubleValue2.of(source.y.value.doubleValue()));
		}
		if (source.w != null) {
			layoutProperty.set(3008, DoubleValue2.of(source.w.value.doubleValue()));
		}
		if (source.h != null) {
			layoutProperty.set(3009, DoubleValue2.of(source.h.value.doubleValue()));
		}

		return layoutProperty;
	}

	/**
	 * Requires a non-null element and writes up to four values under keys 3301 to 3304. An
	 * orientation string other than maxMin or minMax throws RuntimeException.
	 */
	private static ScalingProperties convertScaling(AxisScaling axis) {

		ScalingProperties Scaling = new ScalingProperties();
		if (axis.orientation != null) {
			Scaling.set(3301, DoubleValue2.of(axis.orientation.number.doubleValue()));
		}
		if (axis.logBase != null) {
			String xml = axis.logBase.orientation;
			ChartStyles.ScaleMode value;
			if ("maxMin".equals(xml)) {
				value = ChartStyles.ScaleMode.MaxMin;
			} else if ("minMax".equals(xml)) {
				value = ChartStyles.ScaleMode.MinMax;
			} else {
				throw new RuntimeException(
						"ScalingOrientation shouldn't have type:" + xml);
			}
			Scaling.set(3302, EnumValue.of(value));
		}
		if (axis.max != null) {
			Scaling.set(3303, DoubleValue2.of(axis.max.value.doubleValue()));
		}

		if (axis.min != null) {
			Scaling.set(3304, DoubleValue2.of(axis.min.value.doubleValue()));
		}
		return Scaling;
	}

	/**
	 * Converts a line element into a LineProperty. Null input gives a line with NoFill. A noFill
	 * child returns at once with only the fill set, so width, dash, join and ends are then
	 * ignored.
	 */
	private LineProperty convertShapeProperties(
			LineProperties props) {
		LineProperty.LineBuilder lineBuilder = new LineProperty.LineBuilder();
		if (props != null) {
			if (props.noFill != null) {
				lineBuilder.fill = AxisSettings.NoFill.get();
				return lineBuilder.build();
			}
			// Fill precedence is solid, then pattern, then gradient. A null result from the
			// pattern or gradient converter leaves the fill unset.
			if (props.solidFill != null) {
				// Passing true makes the color default to -0x1000000 (0xFF000000 as an int)
				// instead of -1 when no color child is found.
				AxisSettings.ColorFill colorFill = convertSolidColor(props.solidFill, true);
				if (colorFill != null) {
					lineBuilder.fill = colorFill;
				}
			} else if (props.patternFill != null) {
				AxisSettings.PatternFill patternFill = convertLine(props.patternFill);
				if (patternFill != null) {
					lineBuilder.fill = patternFill;
				}
			} else if (props.gradientFill != null) {
				AxisSettings.GradientFill gradientFill = convertGradientFill(props.gradientFill);
				if (gradientFill != null) {
					lineBuilder.fill = gradientFill;
				}
			}

			if (props.width != null) {
				// Width is passed through without any unit conversion.
				lineBuilder.width = MeasureValue.of(3, props.width.longValue());
			}

			if (props.cap != null) {
				lineBuilder.cap = EnumValue.of(OoxmlValues.lineCap(props.cap));
			}

			if (props.compound != null) {
				lineBuilder.compoundType = EnumValue.of(OoxmlValues.compoundLine(props.compound));
			}

			if (props.alignment != null) {
				lineBuilder.strokeAlignment = EnumValue.of(OoxmlValues.penAlignment(props.alignment));
			}

			// A preset dash wins over a custom one, and an empty custom stop list sets no dash.
			if (props.presetDash != null && props.presetDash.val != null) {
				lineBuilder.dash = OoxmlValues.presetDash(props.presetDash.val);
			} else if (props.customDash != null && props.customDash.stops != null) {
				List<CustomDashData.Stop> cur = props.customDash.stops;
				if (!cur.isEmpty()) {
					int[] array = new int[cur.size() * 2];
					// 设置虚线：每段为 (dash, space) 两个值
					for (int i = 0; i != cur.size(); i++) {
						CustomDashData.Stop duration = cur.get(i);
						// Each dash and space is divided by 1000 and then by 10 with integer
						// division, so "300000" gives 30 and "8000" gives 0. The array alternates
						// dash and space, so two stops give four entries.
						array[i * 2] = Integer.parseInt(duration.dash) / 1000 / 10;
						array[i * 2 + 1] = Integer.parseInt(duration.space) / 1000 / 10;
					}
					lineBuilder.dash = new LineDash.CustomLineDash(array);
				}
			}

			// Join precedence is round, then bevel, then miter, and with none present the join is
			// still Round.
			if (props.round == null) {
				if (props.bevel != null) {
					lineBuilder.lineJoin = EnumValue.of(LineEnums.LineJoin.Bevel);
				} else if (props.miter != null) {
					lineBuilder.lineJoin = EnumValue.of(LineEnums.LineJoin.Miter);
					if (props.miter.limit != null) {
						// limit is parsed as a plain int, so "800000" becomes
						// Percentage.valueOf(800000).
						lineBuilder.lineJoinMiterLimit = Percentage.valueOf(Integer.parseInt(props.miter.limit));
					}
				} else {
					lineBuilder.lineJoin = EnumValue.of(LineEnums.LineJoin.Round);
				}
			} else {
				lineBuilder.lineJoin = EnumValue.of(LineEnums.LineJoin.Round);
			}
			// 头箭头
			if (props.headEnd != null) {
				// Head and tail ends each set only the attributes present, and each string goes
				// through its own OoxmlValues mapping.
				LineEnd headEnd = props.headEnd;
				if (headEnd.type != null) {
					lineBuilder.headEndType = EnumValue.of(OoxmlValues.lineEndType(headEnd.type));
				}
				if (headEnd.width != null) {
					lineBuilder.headEndWidth = EnumValue.of(OoxmlValues.lineEndWidth(headEnd.width));
				}
				if (headEnd.length != null) {
					lineBuilder.headEndLength = EnumValue.of(OoxmlValues.lineEndLength(headEnd.length));
				}
			}

			// 尾箭头
			if (props.tailEnd != null) {
				LineEnd tailEnd = props.tailEnd;
				if (tailEnd.type != null) {
					lineBuilder.tailEndType = EnumValue.of(OoxmlValues.lineEndType(tailEnd.type));
				}
				if (tailEnd.width != null) {
					lineBuilder.tailEndWidth = EnumValue.of(OoxmlValues.lineEndWidth(tailEnd.width));
				}
				if (tailEnd.length != null) {
					lineBuilder.tailEndLength = EnumValue.of(OoxmlValues.lineEndLength(tailEnd.length));
				}
			}

			LineProperty paragraphProperties = lineBuilder.build();
			return paragraphProperties;
		} else {
			lineBuilder.fill = AxisSettings.NoFill.get();
			LineProperty paragraphProperties = lineBuilder.build();
			return paragraphProperties;
		}

	}

	/**
	 * Returns NoFill for a null element or one with noFill. Otherwise the first present of solid,
	 * picture, pattern and gradient fill decides, and an element with none of these also gets
	 * NoFill. The picture, pattern and gradient converters can return null, which is passed on.
	 */
	private AxisSettings convertFill(ChartLayout p) {
		if (p != null && p.noFill == null) {
			if (p.solidFill != null) {
				// false keeps the default color at -1 when the solid fill has no recognised color
				// child.
				return convertSolidColor(p.solidFill, false);
			}
			if (p.blipFill != null) {
				return convertColorFill(p.blipFill);
			}
			if (p.patternFill != null) {
				return convertLine(p.patternFill);
			}
			if (p.gradientFill != null) {
				return convertGradientFill(p.gradientFill);
			}
		}
		return AxisSettings.NoFill.get();
	}

	/**
	 * Builds a picture fill. It returns null when there is no picture reference, or when the
	 * context throws ParseException2 or returns -1 for the image index. With pictureProperties the
	 * fill is tiled using alignment, flip, scale and offset; without them the stretch rectangle is
	 * used instead.
	 */
	private AxisSettings.PictureFill convertColorFill(Style source) {
		if (source == null || source.shapeProperties == null || source.shapeProperties.altText == null) {
			return null;
		}
		int var = -1;
		try {
			var = this.context.getImageIndex(source.shapeProperties.altText);
		} catch (ParseException2 e) {
		}
		if (var == -1) {
			return null;
		}

		int ei = 0;
		int eo = 0;
		int si = 0;
		int so = 0;
		// Absent sides of both rectangles default to 0, and present ones must be decimal strings.
		if (source.textProperties != null) {
			TextProps str = source.textProperties;
			if (str.left != null) {
				ei = Integer.parseInt(str.left);
			}
			if (str.top != null) {
				eo = Integer.parseInt(str.top);
			}
			if (str.right != null) {
				si = Integer.parseInt(str.right);
			}
			if (str.bottom != null) {
				so = Integer.parseInt(str.bottom);
			}
		}

		int sei = 0;
		int seo = 0;
		int ssi = 0;
		int sso = 0;
		if (source.stretch != null) {
			TextProps str = source.stretch;
			if (str.left != null) {
				sei = Integer.parseInt(str.left);
			}
			if (str.top != null) {
				seo = Integer.parseInt(str.top);
			}
			if (str.right != null) {
				ssi = Integer.parseInt(str.right);
			}
			if (str.bottom != null) {
				sso = Integer.parseInt(str.bottom);
			}
		}
		if (source.pictureProperties != null) {
			PictureProps abs = source.pictureProperties;
			RectAlignment alignment = RectAlignment.TopLeft;
			if (abs.align != null) {
				alignment = OoxmlValues.rectAlignment(abs.align);
			}
			TileFlip mode = TileFlip.None;
			if (abs.flip != null) {
				mode = OoxmlValues.tileFlip(abs.flip);
			}
			// Scales default to Percentage.FULL. Offsets are EMU converted to twips, so offsetX
			// "12700" gives 12700 * 20 / 12700 = 20.
			Percentage cx = Percentage.FULL;
			if (abs.scaleX != null) {
				cx = Percentage.valueOf(Integer.parseInt(abs.scaleX));
			}
			Percentage cy = Percentage.FULL;
			if (abs.scaleY != null) {
				cy = Percentage.valueOf(Integer.parseInt(abs.scaleY));
			}
			MeasureValue ofx = MeasureValue.of(2, 0L);
			if (abs.offsetX != null) {
				ofx = MeasureValue.of(2, Math.round(Long.valueOf(abs.offsetX).doubleValue() * 20.0 / 12700.0));
			}
			MeasureValue ofy = MeasureValue.of(2, 0L);
			if (abs.offsetY != null) {
				ofy = MeasureValue.of(2, Math.round(Long.valueOf(abs.offsetY).doubleValue() * 20.0 / 12700.0));
			}
			PictureBounds bounds = new PictureBounds(EnumValue.of(alignment),
					EnumValue.of(mode),
					cx, cy, ofx, ofy);
			AxisSettings.PictureFill chartfor = new AxisSettings.PictureFill(
					IntProperty.of(var),
					new PercentageBound(ei, eo, si, so),
					bounds);
			// rotateWithShape and alpha are applied only when present, identically in both forms.
			if (source.rotateWithShape != null) {
				chartfor.setRotateWithShape(BoolProperty.of(OoxmlValues.parseBoolean(source.rotateWithShape)));
			}
			if (source.shapeProperties.colorTransform != null && source.shapeProperties.colorTransform.value != null) {
				chartfor.setAlpha(Percentage.valueOf(Integer.parseInt(source.shapeProperties.colorTransform.value)));
			}
			return chartfor;
		} else {
			// Without tile properties the second rectangle comes from stretch, with each side 0
			// when absent.
			AxisSettings.PictureFill chartformatble = new AxisSettings.PictureFill(
					IntProperty.of(var),
					new PercentageBound(ei, eo, si, so),
					new PercentageBound(sei, seo, ssi, sso));

			if (source.rotateWithShape != null) {
				chartformatble.setRotateWithShape(BoolProperty.of(OoxmlValues.parseBoolean(source.rotateWithShape)));
			}

			if (source.shapeProperties.colorTransform != null && source.shapeProperties.colorTransform.value != null) {
				chartformatble.setAlpha(Percentage.valueOf(Integer.parseInt(source.shapeProperties.colorTransform.value)));
			}

			return chartformatble;
		}
	}

	/**
	 * The color defaults to -1, or to -0x1000000 when isButtonRover is true, and a found color
	 * replaces it. A found opacity selects the two-argument ColorFill.
	 */
	private AxisSettings.ColorFill convertSolidColor(TextEffects p, boolean isButtonRover) {
		Integer color = -1;
		Integer opacity = null;
		// 线条默认黑色，填充默认白色
		if (isButtonRover) {
			color = -0x1000000;
		}

		// findColor returns null when no recognised color child exists, so the default color stays
		// and no opacity is applied.
		Map<String, Integer> map = findColor(p.childIterator());
		if (map != null && !map.isEmpty()) {
			if (map.containsKey("color")) {
				color = map.get("color");
			}
			if (map.containsKey("opacity")) {
				opacity = map.get("opacity");
			}
		}
		if (opacity != null) {
			return new AxisSettings.ColorFill(
					Color3.of(color.intValue()), Percentage.valueOf(opacity.intValue()));
		} else {
			return new AxisSettings.ColorFill(Color3.of(color.intValue()));
		}
	}

	/**
	 * Needs at least two stops in locks.sites and otherwise returns null. A transform element
	 * gives a linear gradient and is checked first. connectorLocks gives a path gradient, and with
	 * neither the result is null.
	 */
	private AxisSettings.GradientFill convertGradientFill(Connector source) {
		if (source.locks == null || source.locks.sites == null
				|| source.locks.sites.size() < 2) {
			return null;
		}

		if (source.transform != null) {
			AxisSettings.LinearGradientFill.Builder builder = new AxisSettings.LinearGradientFill.Builder();
			List<ConnectionSite> list = source.locks.sites;
			// 渐变的各个梯度
			for (int i = 0; i != list.size(); i++) {
				ConnectionSite store = list.get(i);
				// Each stop's id is parsed as a float position, so "50000" gives 50000.0. A stop
				// without a recognised color adds a position but no color.
				builder.addPosition(Float.parseFloat(store.id));
				// Opacity starts at 100000 for each stop and is replaced by that stop's own alpha
				// when present. The end opacity is set only from the last stop, and only when that
				// stop has a color child.
				Integer opacity = 100000;
				Map<String, Integer> map = findColor(store.childIterator());
				if (map != null && !map.isEmpty()) {
					Integer color = null;
					if (map.containsKey("color")) {
						color = map.get("color");
					}
					if (map.containsKey("opacity")) {
						opacity = map.get("opacity");
					}
					if (i == (list.size() - 1)) {
						builder.setEndOpacity(Percentage.valueOf(opacity.intValue()));
					}
					if (color != null) {
						builder.addColor(Color3.of(color.intValue(),
								AlphaList.of(new AlphaTransform(opacity.intValue()))));
					}
				}
			}
			builder.setColorMode(EnumValue.of(AxisSettings.GradientFill.ColorMode.PresetColors));
			if (source.rotateWithShape != null) {
				builder.setRotateWithShape(BoolProperty.of(OoxmlValues.parseBoolean(source.rotateWithShape)));
			} else {
				builder.setRotateWithShape(BoolProperty.FALSE);
			}

			// angle is a decimal string. A missing angle gives Degree.ZERO and a missing scaled
			// gives false.
			if (source.transform.angle != null) {
				builder.angle = Degree.of(Integer.parseInt(source.transform.angle));
			} else {
				builder.angle = Degree.ZERO;
			}
			if (source.transform.scaled != null) {
				builder.scaled = BoolProperty.of(OoxmlValues.parseBoolean(source.transform.scaled));
			} else {
				builder.scaled = BoolProperty.FALSE;
			}
			builder.setTileMode(EnumValue.of(TileMode.Clamp));

			int ID1;
			int ID2;
			int ID3;
			int ID4 = 0;
			// The tile rectangle sides default to 0 when textProperties or a single side is
			// absent.
			if (source.textProperties != null) {
				TextProps rect = source.textProperties;
				ID1 = rect.left != null ? Integer.parseInt(rect.left) : 0;
				ID2 = rect.top != null ? Integer.parseInt(rect.top) : 0;
				ID3 = rect.right != null ? Integer.parseInt(rect.right) : 0;
				if (rect.bottom != null) {
					ID4 = Integer.parseInt(rect.bottom);
				}
			} else {
				ID3 = 0;
				ID2 = 0;
				ID1 = 0;
			}

			builder.setTileLeft(Percentage.valueOf(ID1));
			builder.setTileTop(Percentage.valueOf(ID2));
			builder.setTileRight(Percentage.valueOf(ID3));
			builder.setTileBottom(Percentage.valueOf(ID4));
			builder.setScale(IntProperty.of(100));
			return builder.build();
		}
		if (source.connectorLocks != null) {
			AxisSettings.PathGradientFill.Builder builder = new AxisSettings.PathGradientFill.Builder();
			List<ConnectionSite> list = source.locks.sites;
			// 渐变的各个梯度
			for (int i = 0; i != list.size(); i++) {
				ConnectionSite store = list.get(i);
				builder.addPosition(Float.parseFloat(store.id));
				Integer opacity = 100000;
				Map<String, Integer> map = findColor(store.childIterator());
				if (map != null && !map.isEmpty()) {
					Integer color = null;
					if (map.containsKey("color")) {
						color = map.get("color");
					}
					if (map.containsKey("opacity")) {
						opacity = map.get("opacity");
					}
					if (i == (list.size() - 1)) {
						builder.setEndOpacity(Percentage.valueOf(opacity.intValue()));
					}
					if (color != null) {
						builder.addColor(Color3.of(color.intValue(),
								AlphaList.of(new AlphaTransform(opacity.intValue()))));
					}
				}
			}
			builder.setColorMode(EnumValue.of(AxisSettings.GradientFill.ColorMode.PresetColors));
			if (source.rotateWithShape != null) {
				builder.setRotateWithShape(BoolProperty.of(OoxmlValues.parseBoolean(source.rotateWithShape)));
			} else {
				builder.setRotateWithShape(BoolProperty.FALSE);
			}
			builder.setTileMode(EnumValue.of(TileMode.Clamp));
			// pathShadeType can return null, and the path type is then left at the builder's
			// default.
			if (source.connectorLocks.path != null) {
				PathShadeType override = OoxmlValues.pathShadeType(source.connectorLocks.path);
				if (override != null) {
					builder.pathType = EnumValue.of(override);
				}
			}

			int left;
			int t;
			int ri;
			int bm;
			if (source.textProperties != null) {
				TextProps rect = source.textProperties;
				if (rect.left != null) {
					left = Integer.parseInt(rect.left);
				} else {
					left = 0;
				}
				t = rect.top != null ? Integer.parseInt(rect.top) : 0;
				ri = rect.right != null ? Integer.parseInt(rect.right) : 0;
				if (rect.bottom != null) {
					bm = Integer.parseInt(rect.bottom);
				} else {
					bm = 0;
				}
			} else {
				bm = 0;
				ri = 0;
				t = 0;
				left = 0;
			}

			builder.setTileLeft(Percentage.valueOf(left));
			builder.setTileTop(Percentage.valueOf(t));
			builder.setTileRight(Percentage.valueOf(ri));
			builder.setTileBottom(Percentage.valueOf(bm));

			int t1;
			int t2;
			int t3;
			int t4 = 0;
			// fillToRect sides default to 0 the same way as the tile rectangle.
			if (source.connectorLocks.fillToRect != null) {
				TextProps fill = source.connectorLocks.fillToRect;
				t1 = fill.left != null ? Integer.parseInt(fill.left) : 0;
				t2 = fill.top != null ? Integer.parseInt(fill.top) : 0;
				t3 = fill.right != null ? Integer.parseInt(fill.right) : 0;
				if (fill.bottom != null) {
					t4 = Integer.parseInt(fill.bottom);
				}
			} else {
				t1 = 0;
				t3 = 0;
				t2 = 0;
			}
			builder.fillLeft = Percentage.valueOf(t1);
			builder.fillTop = Percentage.valueOf(t2);
			builder.fillRight = Percentage.valueOf(t3);
			builder.fillBottom = Percentage.valueOf(t4);

			builder.setScale(IntProperty.of(100));
			return builder.build();
		}
		// With neither a transform nor connectorLocks, no gradient is built.
		return null;
	}

	/**
	 * 取第一个可识别的颜色元素，返回其 color 以及最后一个透明度 opacity；没有时返回 null。
	 */
	private Map<String, Integer> findColor(Iterator<ChartElement3> iterator) {
		// map stays null until a recognised color element is found, and the loop stops at that
		// first one.
		Map<String, Integer> map = null;
		AlphaTransform opacity = null;
		while (iterator.hasNext()) {
			ChartElement3 indicator = iterator.next();
			Color3 filter;
			// Six element classes are recognised and each goes to OoxmlValues.toColor. A null
			// result skips the element like an unrecognised one.
			if (PathPoint.class.isInstance(indicator)) {
				filter = OoxmlValues.toColor(indicator);
			} else if (PathMove.class.isInstance(indicator)) {
				filter = OoxmlValues.toColor(indicator);
			} else if (PathArc.class.isInstance(indicator)) {
				filter = OoxmlValues.toColor(indicator);
			} else if (PathClose.class.isInstance(indicator)) {
				filter = OoxmlValues.toColor(indicator);
			} else if (PathLine.class.isInstance(indicator)) {
				filter = OoxmlValues.toColor(indicator);
			} else if (PathQuad.class.isInstance(indicator)) {
				filter = OoxmlValues.toColor(indicator);
			} else {
				filter = null;
			}

			if (filter == null) {
				continue;
			}
			// Resolving needs the context's document and part registry, so this runs only with a
			// live context.
			Integer color = filter.resolve(this.context.document().partRegistry.getColorScheme());
			AlphaList alpha = filter.getTransforms();
			if (alpha != null) {
				// The last AlphaTransform in the element's list wins, so alphas 50000 then 30000
				// give 30000.
				for (int i = 0; i != alpha.size(); i++) {
					ColorTransform transform = (ColorTransform) alpha.get(i);
					if (AlphaTransform.class.isInstance(transform)) {
						opacity = (AlphaTransform) transform;
					}
				}
			}
			map = new HashMap<String, Integer>();
			// The OR sets the top byte, so 0x4472C4 becomes 0xFF4472C4, a negative int. Any
			// transparency travels only in the separate opacity entry.
			map.put("color", color.intValue() | 0xff000000);
			if (opacity != null) {
				map.put("opacity", opacity.getValue());
			}
			break;
		}
		return map;
	}

	/**
	 * Unlike findColor, this walks every child, keeps the last recognised color and does not
	 * resolve it. An iterator with no recognised child gives Color3.DEFAULT.
	 */
	private static Color3 resolveColor(Iterator<ChartElement3> iterator) {

		Color3 chartElement3 = Color3.DEFAULT;
		// 取最后一个可识别的颜色元素
		while (iterator.hasNext()) {
			ChartElement3 element = iterator.next();
			if (PathPoint.class.isInstance(element)) {
				chartElement3 = OoxmlValues.toColor(element);
				continue;
			}
			if (PathMove.class.isInstance(element)) {
				chartElement3 = OoxmlValues.toColor(element);
				continue;
			}
			if (PathArc.class.isInstance(element)) {
				chartElement3 = OoxmlValues.toColor(element);
				continue;
			}
			if (PathClose.class.isInstance(element)) {
				chartElement3 = OoxmlValues.toColor(element);
				continue;
			}
			if (PathLine.class.isInstance(element)) {
				chartElement3 = OoxmlValues.toColor(element);
				continue;
			}
			if (PathQuad.class.isInstance(element)) {
				chartElement3 = OoxmlValues.toColor(element);
			}
		}
		return chartElement3;
	}

	/**
	 * Builds a pattern fill. It returns null when preset is absent or OoxmlValues.patternType does
	 * not know it. Foreground and background colors default to -1 when not found, and only the
	 * foreground's alpha becomes the opacity.
	 */
	private AxisSettings.PatternFill convertLine(Strike source) {
		AxisSettings.PatternFill chartba = null;
		if (source.preset != null) {
			ImageType type = OoxmlValues.patternType(source.preset);
			if (type != null) {
				Integer from = -1;
				Integer to = -1;
				Integer opacity1;

				if (source.foreground != null) {
					Map<String, Integer> map = findColor(source.foreground.childIterator());
					if (map != null && !map.isEmpty()) {
						if (map.containsKey("color")) {
							from = map.get("color");
						}
						if (map.containsKey("opacity")) {
							opacity1 = map.get("opacity");
						} else {
							opacity1 = null;
						}
					} else {
						opacity1 = null;
					}
				} else {
					opacity1 = null;
				}
				if (source.background != null) {
					Map<String, Integer> map = findColor(source.background.childIterator());
					if (map != null && !map.isEmpty() && map.containsKey("color")) {
						to = map.get("color");
					}
				}
				// With an opacity the four-argument constructor is used, otherwise the
				// three-argument one.
				if (opacity1 != null) {
					chartba = new AxisSettings.PatternFill(type, Color3.of(from.intValue()),
							Color3.of(to.intValue()), Percentage.valueOf(opacity1.intValue()));
				} else {
					chartba = new AxisSettings.PatternFill(type, Color3.of(from.intValue()),
							Color3.of(to.intValue()));
				}
			}
		}
		return chartba;
	}

	/**
	 * Returns null when there is no locks element. Otherwise each present flag becomes a boolean
	 * lock, and absent flags keep the builder's defaults.
	 */
	private LockProperty convertShapeLock(GraphicFrameProperties lock) {
		if (lock != null && lock.locks != null) {
			LockProperty.LockBuilder lockBuilder = new LockProperty.LockBuilder();
			if (lock.locks != null) {
				GraphicFrameLocks props1 = lock.locks;
				if (props1.noGrouping != null) {
					lockBuilder.lockGrouping = BoolProperty.of(OoxmlValues.parseBoolean(props1.noGrouping));
				}
				if (props1.noSelect != null) {
					lockBuilder.lockSelection = BoolProperty.of(OoxmlValues.parseBoolean(props1.noSelect));
				}
				if (props1.noChangeAspect != null) {
					lockBuilder.lockAspectRatio = BoolProperty.of(OoxmlValues.parseBoolean(props1.noChangeAspect));
				}
				if (props1.noMove != null) {
					lockBuilder.lockPosition = BoolProperty.of(OoxmlValues.parseBoolean(props1.noMove));
				}
				if (props1.noResize != null) {
					lockBuilder.lockResize = BoolProperty.of(OoxmlValues.parseBoolean(props1.noResize));
				}
			}
			return lockBuilder.build();
		}

		return null;
	}

}
