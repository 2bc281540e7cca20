/*
 * Builds a CategoryAxis model from one axis element. startChild maps each child's local name to a
 * parser class and starts that parser with this object as its listener. The parsers report back
 * through many listener interfaces, and every callback, whatever its name, passes the model to
 * model.addChild. finish then hands the axis to the listener, and unmatched children are skipped.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses one chart axis. Child models arrive through the onModelReady and accept callbacks and are
 * all attached to this CategoryAxis in the order those callbacks run.
 */
public final class ChartAxisElement extends ChartElement implements
        StringValueParser.StringValueListener,
        BooleanValueElement.BooleanValueListener,
        ShapeHandler.ShapeListener,
        BoolValHandler.BoolValListener,
        DoubleValParser.DoubleValListener,
        SimpleValueElement.SimpleValueListener,
        NamedValueElement2.NamedValueListener,
        NumFormatElement.Listener,
        ScalingElement.Callback,
        LongValueElement.Callback,
        StringValueElementB.Listener,
        StringValueElementC.Listener,
        ChartTitleElement.Listener,
        AxisIdElement.Listener,
        ShapePropertiesElement.Listener,
        TextPropertiesElement.Listener
{
    public interface ChartAxisListener {
        public void onModelReady(CategoryAxis model);
    }

    /**
     * Stays null when the constructor gets null, and finish then reports nothing.
     */
    protected ChartAxisListener listener;
    /**
     * Public and created in the constructor; callbacks fill it as child parsers report, before
     * finish passes it on.
     */
    public CategoryAxis model;

    public ChartAxisElement (ChartAxisListener listener, String ns) {
        super(-1003, ns);

        if (listener != null) {
            this.listener = listener;
        }

        this.model = new CategoryAxis();
        this.model.setName(ns);
    }

    @Override
    public final void accept(ChartSkipInterval model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(ScalePercent model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(NamedValue model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(DoubleValue4 model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(NameValue model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(LabelPosition model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(Crosses model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(BoolFlag model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(DataLabels model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(Gridlines2 model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(StringValue2 model) {
        this.model.addChild(model);
    }

    @Override
    public final void onModelReady(BooleanValue model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(AxisScaling model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(Index model) {
        this.model.addChild(model);
    }

    @Override
    public final void accept(AxisDisplayUnits model) {
        this.model.addChild(model);
    }

    @Override
    public final void addChild(ChartLayout model) {
        this.model.addChild(model);
    }

    @Override
    protected final void finish(ParseContext ctx) throws ParseException2 {
        super.finish(ctx);
        // Runs after super.finish, so the base class is done with the element before the axis
        // reaches the listener.
        if (this.listener != null) {
            this.listener.onModelReady(this.model);
        }
    }
    @Override
    public final void startElement(String uri, Attributes atts,
                                   ParseContext ctx) throws ParseException2 {
        // Attributes of the axis element itself are not read here.
        super.startElement(uri, atts, ctx);
    }
    @Override
    public final void startChild(ParseContext ctx, String uri, Attributes atts) throws SAXException {
        // Child names are resolved against the namespace kept under the same constant passed to
        // the constructor, and compared exactly, case included.
        String ns = this.localName(uri, ctx.getNamespace(-1003));
        if (ns.compareTo("axId") == 0) {
            // axId and crossAx (further down) both use AxisIdElement; only the ns each parser
            // receives separates them.
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("scaling") == 0) {
            ScalingElement p = new ScalingElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("delete") == 0) {
            // delete, auto and noMultiLvlLbl all go to BooleanValueElement, which stores the val
            // attribute as model.flag and names the model after ns. The three flags therefore
            // arrive through onModelReady(BooleanValue) and can be told apart only by name.
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("axPos") == 0) {
            StringValueParser p = new StringValueParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("majorGridlines") == 0) {
            // majorGridlines and minorGridlines share ShapeHandler and differ only by the name
            // passed in.
            ShapeHandler p = new ShapeHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("minorGridlines") == 0) {
            ShapeHandler p = new ShapeHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("title") == 0) {
            ChartTitleElement p = new ChartTitleElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("numFmt") == 0) {
            NumFormatElement p = new NumFormatElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("majorTickMark") == 0) {
            // The two tick mark children share StringValueElementC, just as tickLblSkip and
            // tickMarkSkip share LongValueElement below. In each pair the ns argument is the only
            // difference.
            StringValueElementC p = new StringValueElementC(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("minorTickMark") == 0) {
            StringValueElementC p = new StringValueElementC(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("tickLblPos") == 0) {
            StringValueElementB p = new StringValueElementB(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("crossAx") == 0) {
            AxisIdElement p = new AxisIdElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("crosses") == 0) {
            BoolValHandler p = new BoolValHandler(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("crossesAt") == 0) {
            DoubleValParser p = new DoubleValParser(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("auto") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("lblAlgn") == 0) {
            SimpleValueElement p = new SimpleValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("lblOffset") == 0) {
            // lblOffset uses NamedValueElement2 and lblAlgn uses SimpleValueElement. As elsewhere,
            // each new parser gets this object as its listener and the matched name as ns.
            NamedValueElement2 p = new NamedValueElement2(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("noMultiLvlLbl") == 0) {
            BooleanValueElement p = new BooleanValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("tickLblSkip") == 0) {
            LongValueElement p = new LongValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else if (ns.compareTo("tickMarkSkip") == 0) {
            LongValueElement p = new LongValueElement(this, ns);
            this.startChild(p, ctx, uri, atts);
        } else {
            // This branch is reached only when no name above matched. spPr and txPr are tried
            // last, and any other child, including a known name in a different case, is passed to
            // ctx.skipElement.
            ns = this.localName(uri, ctx.getNamespace(-1003));
            if (ns.compareTo("spPr") == 0) {
                ShapePropertiesElement p = new ShapePropertiesElement(this, ns);
                this.startChild(p, ctx, uri, atts);
            } else if (ns.compareTo("txPr") == 0) {
                TextPropertiesElement p = new TextPropertiesElement(this, ns);
                this.startChild(p, ctx, uri, atts);
            } else {
                ctx.skipElement();
            }
        }
    }
}
