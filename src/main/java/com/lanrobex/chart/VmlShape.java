/*
 * Turns one VML shape element and its children into an ObjectBody during SAX-style parsing. A
 * constructor creates the body. startElement copies each recognised attribute onto a matching body
 * field: some names are plain, and others are prefixed with the prefix of namespace -6. startChild
 * matches each child element's local name against namespaces -7, -6, -5, -8 and -9. It hands a
 * match to a new per-element handler whose listener is this object, and that handler reports back
 * through one of the onParsed overloads, which append the result to the body. finish then delivers
 * the body either to a Handler or to an ObjectSink, depending on which constructor built the
 * instance.
 */
package com.lanrobex.chart;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * VML 形状元素的解析处理器，把属性和子元素收集到 {@link ObjectBody} 中。
 */
public final class VmlShape extends ElementHandler implements FillHandler.Listener, FormulasHandler.Listener, HandlesHandler.Listener,
        ImageDataHandler.Listener, PathHandler.Listener, ShadowHandler.Listener, StrokeHandler.Listener, TextPathHandler.Listener, TextboxHandler.Listener, CalloutHandler.Listener, ClipPathHandler.Listener, ExtrusionHandler.Listener,
        InkHandler.Listener, LockHandler.Listener, SignatureLineHandler.Listener, SkewHandler.Listener, IsCommentHandler.Listener, TextDataHandler.Listener, AnchorLockHandler.Listener, BorderHandler.Listener,
        WrapHandler.Listener {
    /**
     * 不使用 Handler 时，解析结束后形状数据输出到此处。
     */
    protected ObjectSink sink;
    /**
     * 输出model。
     */
    public ObjectBody body;
    /**
     * 使用 Handler 时，解析结束后形状数据输出到此处。
     */
    protected Handler handler;
    /**
     * Set to true only by the Handler constructor and never reset; finish reads it to choose
     * between handler.accept and sink.add, so an instance delivers its body through exactly one of
     * the two.
     */
    protected boolean usesHandler;
    /**
     * 用于TextBox。
     */
    protected ParseContext.Ref contextRef;

    /**
     * Builds an instance that reports to an ObjectSink; usesHandler stays false. A null sink
     * leaves the field null, and finish then delivers nothing. A null contextRef likewise stays
     * null and is what TextboxHandler later receives.
     */
    public VmlShape(ObjectSink sink, ParseContext.Ref contextRef, boolean direct) {
        // Index -5 is the same namespace index that startChild uses for the core children such as
        // path, fill and textbox.
        super(-5, "shape");

        // Skipping the assignment on null leaves the field at its default null, so the result is
        // the same as assigning directly.
        if (contextRef != null) {
            this.contextRef = contextRef;
        }
        if (sink != null) {
            this.sink = sink;
        }
        {
            // Each instance builds its own body, named "shape" and carrying the direct flag it
            // was given.
            this.body = new ObjectBody();
            body.setName("shape");
            // The direct flag is only recorded on the body for its consumer; nothing in this class
            // reads it again.
            body.setDirect(direct);
        }
    }

    /**
     * Builds an instance that reports to a Handler instead of a sink. contextRef is never set
     * here, so a textbox child under such a shape gets a null reference. The sink field also stays
     * null and is ignored.
     */
    public VmlShape(Handler handler, boolean direct) {
        super(-5, "shape");
        if (handler != null) {
            this.handler = handler;
        }
        // This is set even when handler is null, so finish always takes the handler branch for
        // instances built by this constructor.
        this.usesHandler = true;
        {
            // Each instance builds its own body, named "shape" and carrying the direct flag it
            // was given.
            this.body = new ObjectBody();
            body.setName("shape");
            body.setDirect(direct);
        }
    }

    @Override
    protected final void finish(ParseContext context) throws ParseException2 {
        // The superclass finish runs first, and only then is the body handed on. By this point
        // every child has already called back through onParsed and been added to the body.
        super.finish(context);
        if (usesHandler) {
            handler.accept(body);
        } else if (sink != null) {
            sink.add(body);
        }
    }

    @Override
    public final void startElement(String idxChar, Attributes attrs, ParseContext context) throws ParseException2 {
        // Lets the superclass process the start tag before any attribute is copied.
        super.startElement(idxChar, attrs, context);
        // 带前缀的属性使用 -6 号命名空间的前缀
        final String CharNoomAttributes = context.getNamespace(-6).prefix;
        {
            // adj
            String value = attrs.getValue("adj");
            // Each block below has the same pattern. An attribute that is absent yields null and
            // leaves the body field untouched, so it keeps the value of the freshly built body.
            // Unprefixed names such as adj are looked up as they stand, while prefixed ones join
            // the namespace -6 prefix and the name with no separator inserted.
            if (value != null) {
                body.adj = value;
            }
        }
        {
            // allowincell
            String value = attrs.getValue(CharNoomAttributes + "allowincell");
            if (value != null) {
                // Prefixed attributes are stored as the raw string, just like plain ones. Only
                // dgmlayout, dgmlayoutmru, dgmnodekind, regroupid, hrpct and spt are converted to
                // numbers.
                body.allowInCell = value;
            }
        }
        {
            // allowoverlap
            String value = attrs.getValue(CharNoomAttributes + "allowoverlap");
            if (value != null) {
                body.allowOverlap = value;
            }
        }
        {
            // alt
            String value = attrs.getValue("alt");
            if (value != null) {
                body.alt = value;
            }
        }
        {
            // borderbottomcolor
            String value = attrs.getValue(CharNoomAttributes + "borderbottomcolor");
            if (value != null) {
                body.borderBottomColor = value;
            }
        }
        {
            // borderleftcolor
            String value = attrs.getValue(CharNoomAttributes + "borderleftcolor");
            if (value != null) {
                body.borderLeftColor = value;
            }
        }
        {
            // borderrightcolor
            String value = attrs.getValue(CharNoomAttributes + "borderrightcolor");
            if (value != null) {
                body.borderRightColor = value;
            }
        }
        {
            // bordertopcolor
            String value = attrs.getValue(CharNoomAttributes + "bordertopcolor");
            if (value != null) {
                body.borderTopColor = value;
            }
        }
        {
            // bullet
            String value = attrs.getValue(CharNoomAttributes + "bullet");
            if (value != null) {
                body.bullet = value;
            }
        }
        {
            // button
            String value = attrs.getValue(CharNoomAttributes + "button");
            if (value != null) {
                body.button = value;
            }
        }
        {
            // bwmode
            String value = attrs.getValue(CharNoomAttributes + "bwmode");
            if (value != null) {
                body.bwMode = value;
            }
        }
        {
            // bwnormal
            String value = attrs.getValue(CharNoomAttributes + "bwnormal");
            if (value != null) {
                body.bwNormal = value;
            }
        }
        {
            // bwpure
            String value = attrs.getValue(CharNoomAttributes + "bwpure");
            if (value != null) {
                body.bwPure = value;
            }
        }
        {
            // chromakey
            String value = attrs.getValue("chromakey");
            if (value != null) {
                body.chromaKey = value;
            }
        }
        {
            // class
            String value = attrs.getValue("class");
            if (value != null) {
                // The XML attribute class is stored in cssClass, because class cannot be a Java
                // field name.
                body.cssClass = value;
            }
        }
        {
            // clip
            String value = attrs.getValue(CharNoomAttributes + "clip");
            if (value != null) {
                body.clip = value;
            }
        }
        {
            // cliptowrap
            String value = attrs.getValue(CharNoomAttributes + "cliptowrap");
            if (value != null) {
                body.clipToWrap = value;
            }
        }
        {
            // connectortype
            String value = attrs.getValue(CharNoomAttributes + "connectortype");
            if (value != null) {
                body.connectorType = value;
            }
        }
        {
            // coordorigin
            String value = attrs.getValue("coordorigin");
            if (value != null) {
                body.coordOrigin = value;
            }
        }
        {
            // coordsize
            String value = attrs.getValue("coordsize");
            if (value != null) {
                body.coordSize = value;
            }
        }
        {
            // dgmlayout
            String value = attrs.getValue(CharNoomAttributes + "dgmlayout");
            if (value != null) {
                // Long.parseLong accepts only an optionally signed whole number within long range,
                // which is then widened to BigInteger. For example, "12" becomes 12, while "1.5",
                // "" or a value past long range throws NumberFormatException. That exception is
                // unchecked, so it leaves startElement and stops processing of the remaining
                // attributes.
                body.dgmLayout = BigInteger.valueOf(Long.parseLong(value));
            }
        }
        {
            // dgmlayoutmru
            String value = attrs.getValue(CharNoomAttributes + "dgmlayoutmru");
            if (value != null) {
                // Converted the same way as dgmlayout, so a value such as "-3" is kept with its
                // sign, and anything non-integral throws.
                body.dgmLayoutMru = BigInteger.valueOf(Long.parseLong(value));
            }
        }
        {
            // dgmnodekind
            String value = attrs.getValue(CharNoomAttributes + "dgmnodekind");
            if (value != null) {
                // Also parsed through long; unlike the string fields, a malformed value here
                // aborts attribute copying instead of being stored as text.
                body.dgmNodeKind = BigInteger.valueOf(Long.parseLong(value));
            }
        }
        {
            // doubleclicknotify
            String value = attrs.getValue(CharNoomAttributes + "doubleclicknotify");
            if (value != null) {
                body.doubleClickNotify = value;
            }
        }
        {
            // equationxml
            String value = attrs.getValue("equationxml");
            if (value != null) {
                body.equationXml = value;
            }
        }
        {
            // fillcolor
            String value = attrs.getValue("fillcolor");
            if (value != null) {
                body.fillColor = value;
            }
        }
        {
            // filled
            String value = attrs.getValue("filled");
            if (value != null) {
                body.filled = value;
            }
        }
        {
            // forcedash
            String value = attrs.getValue(CharNoomAttributes + "forcedash");
            if (value != null) {
                body.forceDash = value;
            }
        }
        {
            // gfxdata
            String value = attrs.getValue(CharNoomAttributes + "gfxdata");
            if (value != null) {
                body.gfxData = value;
            }
        }
        {
            // hr
            String value = attrs.getValue(CharNoomAttributes + "hr");
            if (value != null) {
                body.hr = value;
            }
        }
        {
            // hralign
            String value = attrs.getValue(CharNoomAttributes + "hralign");
            if (value != null) {
                body.hrAlign = value;
            }
        }
        {
            // href
            String value = attrs.getValue("href");
            if (value != null) {
                body.href = value;
            }
        }
        {
            // hrnoshade
            String value = attrs.getValue(CharNoomAttributes + "hrnoshade");
            if (value != null) {
                body.hrNoShade = value;
            }
        }
        {
            // hrpct
            String value = attrs.getValue(CharNoomAttributes + "hrpct");
            if (value != null) {
                // Float.valueOf accepts decimal and exponent forms, for example "50.5" gives 50.5f
                // and "1e2" gives 100.0f. It also accepts strings such as "NaN", and it throws
                // NumberFormatException for text it cannot read.
                body.hrPct = Float.valueOf(value);
            }
        }
        {
            // hrstd
            String value = attrs.getValue(CharNoomAttributes + "hrstd");
            if (value != null) {
                body.hrStd = value;
            }
        }
        {
            // id
            String value = attrs.getValue("id");
            if (value != null) {
                body.id = value;
            }
        }
        {
            // insetmode
            String value = attrs.getValue(CharNoomAttributes + "insetmode");
            if (value != null) {
                body.insetMode = value;
            }
        }
        {
            // insetpen
            String value = attrs.getValue("insetpen");
            if (value != null) {
                body.insetPen = value;
            }
        }
        {
            // ole
            String value = attrs.getValue(CharNoomAttributes + "ole");
            if (value != null) {
                body.ole = value;
            }
        }
        {
            // oleicon
            String value = attrs.getValue(CharNoomAttributes + "oleicon");
            if (value != null) {
                body.oleIcon = value;
            }
        }
        {
            // oned
            String value = attrs.getValue(CharNoomAttributes + "oned");
            if (value != null) {
                body.oned = value;
            }
        }
        {
            // opacity
            String value = attrs.getValue("opacity");
            if (value != null) {
                body.opacity = value;
            }
        }
        {
            // path
            String value = attrs.getValue("path");
            if (value != null) {
                body.path = value;
            }
        }
        {
            // preferrelative
            String value = attrs.getValue(CharNoomAttributes + "preferrelative");
            if (value != null) {
                body.preferRelative = value;
            }
        }
        {
            // print
            String value = attrs.getValue("print");
            if (value != null) {
                body.print = value;
            }
        }
        {
            // regroupid
            String value = attrs.getValue(CharNoomAttributes + "regroupid");
            if (value != null) {
                // Parsed the same way as the dgm attributes: whole numbers only, within long
                // range, widened to BigInteger.
                body.regroupId = BigInteger.valueOf(Long.parseLong(value));
            }
        }
        {
            // spid
            String value = attrs.getValue(CharNoomAttributes + "spid");
            if (value != null) {
                body.spid = value;
            }
        }
        {
            // spt
            String value = attrs.getValue(CharNoomAttributes + "spt");
            if (value != null) {
                // Parsed as a float like hrpct, so a value such as "75" is stored as 75.0f rather
                // than as an integer type.
                body.spt = Float.valueOf(value);
            }
        }
        {
            // strokecolor
            String value = attrs.getValue("strokecolor");
            if (value != null) {
                body.strokeColor = value;
            }
        }
        {
            // stroked
            String value = attrs.getValue("stroked");
            if (value != null) {
                body.stroked = value;
            }
        }
        {
            // strokeweight
            String value = attrs.getValue("strokeweight");
            if (value != null) {
                body.strokeWeight = value;
            }
        }
        {
            // style
            String value = attrs.getValue("style");
            if (value != null) {
                body.style = value;
            }
        }
        {
            // target
            String value = attrs.getValue("target");
            if (value != null) {
                body.target = value;
            }
        }
        {
            // title
            String value = attrs.getValue("title");
            if (value != null) {
                body.title = value;
            }
        }
        {
            // type
            String value = attrs.getValue("type");
            if (value != null) {
                body.type = value;
            }
        }
        {
            // userdrawn
            String value = attrs.getValue(CharNoomAttributes + "userdrawn");
            if (value != null) {
                body.userDrawn = value;
            }
        }
        {
            // userhidden
            String value = attrs.getValue(CharNoomAttributes + "userhidden");
            if (value != null) {
                body.userHidden = value;
            }
        }
        {
            // wrapcoords
            String value = attrs.getValue("wrapcoords");
            if (value != null) {
                // This is the last attribute copied. Any attribute not named in these blocks is
                // ignored, without error.
                body.wrapCoords = value;
            }
        }
    }

    /**
     * 处理子元素：按命名空间和元素名交给对应的处理器，未识别的元素被跳过。
     */
    @Override
    public final void startChild(ParseContext context, String uri, Attributes attrs) throws SAXException {
        // Each child's local name is computed against one namespace index per group, and
        // compareTo(...) == 0 is exact, case-sensitive string equality. The groups are tried in a
        // fixed order (-7, then -6, then -5, then -8, then -9), and the first match wins. Each
        // match builds a new handler with this as its listener, passes the element to the
        // inherited startChild overload, and returns.
        final String chars = localName(uri, context.getNamespace(-7));
        {
            // anchorlock
            if (chars.compareTo("anchorlock") == 0) {
                // The return after each delegation keeps the element from also reaching the
                // skipElement call at the end of the method.
                startChild(new AnchorLockHandler(this), context, uri, attrs);
                return;
            }
        }
        {
            // bordertop
            if (chars.compareTo("bordertop") == 0) {
                // Four separate border handlers are built for the four edges; all of them report
                // back to this shape.
                startChild(new BorderTopHandler(this), context, uri, attrs);
                return;
            }
        }
        {
            // borderbottom
            if (chars.compareTo("borderbottom") == 0) {
                startChild(new BorderBottomHandler(this), context, uri, attrs);
                return;
            }
        }
        {
            // borderleft
            if (chars.compareTo("borderleft") == 0) {
                startChild(new BorderLeftHandler(this), context, uri, attrs);
                return;
            }
        }
        {
            // borderright
            if (chars.compareTo("borderright") == 0) {
                startChild(new BorderRightHandler(this), context, uri, attrs);
                return;
            }
        }
        {
            // wrap
            if (chars.compareTo("wrap") == 0) {
                startChild(new WrapHandler(this), context, uri, attrs);
                return;
            }
        }
        {
            // The local name is computed again here, against namespace -6. A child that matched
            // none of the -7 names therefore gets a second chance under a different namespace.
            final String op = localName(uri, context.getNamespace(-6));
            {
                // skew
                if (op.compareTo("skew") == 0) {
                    startChild(new SkewHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // extrusion
                if (op.compareTo("extrusion") == 0) {
                    startChild(new ExtrusionHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // callout
                if (op.compareTo("callout") == 0) {
                    startChild(new CalloutHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // lock
                if (op.compareTo("lock") == 0) {
                    startChild(new LockHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // clippath
                if (op.compareTo("clippath") == 0) {
                    startChild(new ClipPathHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // signatureline
                if (op.compareTo("signatureline") == 0) {
                    startChild(new SignatureLineHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // ink
                if (op.compareTo("ink") == 0) {
                    startChild(new InkHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // equationxml
                if (op.compareTo("equationxml") == 0) {
                    // The equationxml child element is skipped whole and produces no body child.
                    // This is separate from the equationxml attribute, which startElement stores
                    // as a string.
                    context.skipElement();
                    return;
                }
            }

        }
        {
            // This group covers the core shape children: path, formulas, handles, fill, stroke,
            // shadow, textbox, textpath and imagedata.
            final String element = localName(uri, context.getNamespace(-5));
            {
                // path
                if (element.compareTo("path") == 0) {
                    startChild(new PathHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // formulas
                if (element.compareTo("formulas") == 0) {
                    startChild(new FormulasHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // handles
                if (element.compareTo("handles") == 0) {
                    startChild(new HandlesHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // fill
                if (element.compareTo("fill") == 0) {
                    startChild(new FillHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // stroke
                if (element.compareTo("stroke") == 0) {
                    startChild(new StrokeHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // shadow
                if (element.compareTo("shadow") == 0) {
                    startChild(new ShadowHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // textbox
                if (element.compareTo("textbox") == 0) {
                    // TextboxHandler is the only child handler that receives contextRef. That
                    // makes it the one place the reference kept by the sink constructor is
                    // actually used.
                    startChild(new TextboxHandler(this, contextRef), context, uri, attrs);
                    return;
                }
            }
            {
                // textpath
                if (element.compareTo("textpath") == 0) {
                    startChild(new TextPathHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // imagedata
                if (element.compareTo("imagedata") == 0) {
                    startChild(new ImageDataHandler(this), context, uri, attrs);
                    return;
                }
            }
            {
                // Checked only after every -5 name has failed, so ClientData is matched against
                // namespace -8 only for children that none of the earlier groups claimed.
                final String clientName = localName(uri, context.getNamespace(-8));
                {
                    // ClientData
                    if (clientName.compareTo("ClientData") == 0) {
                        // ClientData is consumed without building anything, so it adds nothing to
                        // the body.
                        context.skipElement();
                        return;
                    }
                }
                {
                    // Namespace -9 is the last one tried, and only textdata and iscomment are
                    // recognised in it.
                    final String extName = localName(uri, context.getNamespace(-9));
                    {
                        // textdata
                        if (extName.compareTo("textdata") == 0) {
                            startChild(new TextDataHandler(this), context, uri, attrs);
                            return;
                        }
                    }
                    {
                        // iscomment
                        if (extName.compareTo("iscomment") == 0) {
                            startChild(new IsCommentHandler(this), context, uri, attrs);
                            return;
                        }
                    }
                }
            }

        }
        // Any child that no group recognised is skipped whole here, so its content never reaches
        // this handler or the body.
        context.skipElement();
    }

    @Override
    public final void onParsed(VmlAnchorLock val) {
        // Every onParsed overload passes its result to body.addChild without setting a named
        // field. A shape with two children of the same kind therefore makes two addChild calls.
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlBorder val) {
        // Among the border types, the class implements only BorderHandler.Listener. This overload
        // is therefore the callback available to the top, bottom, left and right border handlers
        // built in startChild.
        body.addChild(val);
    }

    @Override
    public final void onParsed(WrapSettings val) {
        // This is the callback for the wrap child that startChild matches under namespace -7.
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlSkew val) {
        // The skew, extrusion, callout, lock, clippath, signatureline and ink children matched
        // under namespace -6 report back through this and the following overloads.
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlExtrusion val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlCallout val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlLock val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlClipPath val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlSignatureLine val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlInk val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlPath val) {
        // The path child ends up in the body's children. This is separate from the path attribute,
        // which startElement copies into body.path as a string.
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlFormulas val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlHandles val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlFill val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlStroke val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlShadow val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlTextbox val) {
        // Textbox results arrive here from the TextboxHandler that was given contextRef.
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlTextPath val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlImageData val) {
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlTextData val) {
        // The textdata and iscomment children, matched under namespace -9, report back through
        // this overload and the next.
        body.addChild(val);
    }

    @Override
    public final void onParsed(VmlIsComment val) {
        body.addChild(val);
    }

    /**
     * A callback that receives the finished body from finish. It is used only when the instance
     * was built with the Handler constructor.
     */
    public interface Handler {
        void accept(ObjectBody body);
    }
}
