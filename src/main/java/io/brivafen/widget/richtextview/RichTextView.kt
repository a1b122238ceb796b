/*
 * Renders rich text in a TextView by reading XML attributes into a SpannableStyling, handing that
 * styling to a SpannableRenderer with one span handler per block or inline kind, and parsing any
 * initial html or markdown attribute into a RichText. Assigning html, markdown or richText always
 * ends in the richText setter, which rebuilds the renderer's shared builder block by block and
 * sets it as the view's text. The html and markdown getters go the other way and serialize the
 * current RichText back to text. Handlers must be registered before any text is assigned, because
 * rendering looks them up by class name.
 */
package io.brivafen.widget.richtextview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import html.appendHtmlInlines
import html.appendHtmlItems
import markdown.appendMarkdownInlines
import resources.Styleable
import app.richtext.Emphasis
import app.richtext.Inline
import app.richtext.Link
import app.richtext.OrderedList
import app.richtext.Paragraph
import app.richtext.RichText
import app.richtext.Strong
import app.richtext.UnorderedList
import richtext.fromHtml
import richtext.fromMarkdown
import spannable.style.InlineStyle
import spannable.style.ListStyle
import spannable.style.ParagraphStyle
import spannable.style.SpannableRenderer
import spannable.style.SpannableStyling
import spans.InlineSpanHandler
import spans.LinkSpanHandler
import spans.ListItemSpanHandler
import spans.ListSpanHandler
import spans.ParagraphSpanHandler

class RichTextView: TextView {

    /**
     * Owns the shared builder and the handler map that the richText setter reads on every render.
     */
    private val renderer = SpannableRenderer()
    /**
     * Filled from XML attributes in the constructor and then assigned to the renderer as its
     * styling.
     */
    val spannableStyling = SpannableStyling()

    /**
     * Both shorter constructors chain down to the three-argument one, which does all the setup.
     */
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)
    {

        // Text attributes are held here until after the loop, so the text is parsed only once
        // every style is read and every handler is registered.
        var richHtml: String? = null
        var richMarkdown: String? = null
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            Styleable.RichTextView,
            0,
            0
        )
        // Only attributes actually present are visited, so each style field in spannableStyling is
        // assigned only when its attribute appears.
        for (attrIndex in 0 until typedArray.indexCount) {
            val index = typedArray.getIndex(attrIndex)
            when(index) {
                // emphasis, strong and link styles
                5,
                18,
                13
                    -> {
                    // The attribute refers to a style resource, which is read with the same
                    // RichTextView attribute set; parseTextStyle recycles the nested array.
                    val resourceId = typedArray.getResourceId(index, -1)
                    val styledAttributes = context.theme.obtainStyledAttributes(
                        resourceId,
                        Styleable.RichTextView
                    )
                    val result = parseTextStyle(styledAttributes)
                    // Index 5 goes to emphasis, 18 goes to strong, and 13 falls through to link.
                    when (index) {
                        5 -> spannableStyling.emphasis = result
                        18 -> spannableStyling.strong = result
                        else -> spannableStyling.link = result
                    }
                }
                // paragraph style
                17
                    -> {
                    val resourceId = typedArray.getResourceId(index, -1)
                    val styledAttributes = context.theme.obtainStyledAttributes(
                        resourceId,
                        Styleable.RichTextView
                    )
                    // parseBlockStyle reads the paragraph fields and then recycles this nested
                    // array through parseTextStyle.
                    val result = parseBlockStyle(styledAttributes)
                    spannableStyling.paragraph = result
                }
                // ordered and unordered list styles
                15,
                22
                    -> {
                    val resourceId = typedArray.getResourceId(index, -1)
                    val styledAttributes = context.theme.obtainStyledAttributes(
                        resourceId,
                        Styleable.RichTextView
                    )
                    // Each list field stays null unless its attribute appears in the referenced
                    // style, and null is passed on to ListStyle as "not set".
                    var bullet: Drawable? = null
                    var bulletMargin: Float? = null
                    var prefixStyle: InlineStyle? = null
                    var prefixFormat: String? = null
                    var prefixWidth: Float? = null
                    for (styleIndex in 0 until styledAttributes.indexCount) {
                        when (val styleAttr = styledAttributes.getIndex(styleIndex)) {
                            1 -> bullet = styledAttributes.getDrawable(styleAttr)
                            2 -> bulletMargin =
                                styledAttributes.getDimension(styleAttr, 0f)
                            3 -> {
                                val num = styledAttributes.getResourceId(styleAttr, -1)
                                // The prefix style is yet another nested style resource, parsed as
                                // a text style whose array parseTextStyle recycles.
                                val attrs = context.theme.obtainStyledAttributes(
                                    num,
                                    Styleable.RichTextView
                                )
                                prefixStyle = parseTextStyle(attrs)
                            }
                            4 -> prefixFormat =
                                styledAttributes.getString(styleAttr)
                            10 -> prefixWidth =
                                styledAttributes.getDimension(styleAttr, 0f)
                        }
                    }
                    // This must come after the loop, because parseBlockStyle ends in
                    // parseTextStyle, which recycles styledAttributes and leaves it unusable for
                    // further reads.
                    val blockStyle = parseBlockStyle(styledAttributes)
                    val listStyle = ListStyle(
                        bullet,
                        bulletMargin,
                        prefixStyle,
                        prefixFormat,
                        prefixWidth,
                        blockStyle
                    )
                    // Index 15 sets the ordered list style, and 22 falls through to unordered.
                    when (index) {
                        15 -> spannableStyling.orderedList = listStyle
                        else -> spannableStyling.unorderedList = listStyle
                    }
                }
                // html text
                9 -> {
                    // A null string is ignored, so richHtml stays null unless the attribute yields
                    // text.
                    typedArray.getString(index)?.let { richHtml = it }
                }
                // markdown text
                14 -> {
                    typedArray.getString(index)?.let { richMarkdown = it }
                }
            }
        }
        // Only the top-level array is recycled here; every nested array was already recycled by
        // the parse methods.
        typedArray.recycle()

        // The styling must be set before registration, because the registrations below read their
        // styles from renderer.styling.
        renderer.styling = spannableStyling
        // Keys are simple class names, and the richText setter uses the same keys for lookup;
        // plain Inline is registered without a style.
        renderer.registerHandler(Inline::class.java.simpleName, InlineSpanHandler(), null)
        renderer.registerHandler(Strong::class.java.simpleName, InlineSpanHandler(), renderer.styling.strong)
        renderer.registerHandler(Emphasis::class.java.simpleName, InlineSpanHandler(), renderer.styling.emphasis)
        renderer.registerHandler(Link::class.java.simpleName, LinkSpanHandler(), renderer.styling.link)
        renderer.registerHandler(OrderedList::class.java.simpleName, ListSpanHandler(), renderer.styling.orderedList)
        // Item handlers are keyed by the Init type and share the list's style; the setter passes
        // them to renderList for each item.
        renderer.registerHandler(OrderedList.Init::class.java.simpleName, ListItemSpanHandler(), renderer.styling.orderedList)
        renderer.registerHandler(UnorderedList::class.java.simpleName, ListSpanHandler(), renderer.styling.unorderedList)
        renderer.registerHandler(UnorderedList.Init::class.java.simpleName, ListItemSpanHandler(), renderer.styling.unorderedList)
        renderer.registerHandler(Paragraph::class.java.simpleName, ParagraphSpanHandler(), renderer.styling.paragraph)

        // Html is checked first, so when both attributes are set the markdown one is ignored;
        // either assignment parses the text and renders it through the richText setter.
        when {
            richHtml != null -> {
                html = richHtml.toString()
            }
            richMarkdown != null -> {
                markdown = richMarkdown.toString()
            }
        }

        // LinkMovementMethod makes clickable spans in the text respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        /**
         * Reads only the attributes present, so absent ones stay null, and it recycles the array,
         * so callers must not read it afterwards.
         */
        fun parseTextStyle(styledAttributes: TypedArray): InlineStyle {
            var color: Int? = null
            var fontFamily: String? = null
            var fontSize: Float? = null
            var fontStyleCode: Int? = null
            var fontWeightWeight: Int? = null
            var breakStrategy: Int? = null
            var allCaps: Boolean? = null

            for(styleIndex in 0 until styledAttributes.indexCount) {
                when(val styleAttr = styledAttributes.getIndex(styleIndex)) {
                    0 -> color =
                        styledAttributes.getColor(styleAttr, 0)
                    6 -> fontFamily =
                        styledAttributes.getString(styleAttr)
                    20 -> fontSize =
                        styledAttributes.getDimension(styleAttr, 0f)
                    7 -> fontStyleCode =
                        styledAttributes.getInteger(styleAttr, -1)
                    8 -> fontWeightWeight =
                        styledAttributes.getInteger(styleAttr, 0)
                    19 -> breakStrategy =
                        styledAttributes.getInt(styleAttr, 0)
                    21 -> allCaps =
                        styledAttributes.getBoolean(styleAttr, false)
                }
            }
            styledAttributes.recycle()

            // Each enum is found by matching its code or weight; for example, a weight with no
            // matching entry yields null rather than an error.
            return InlineStyle(
                color,
                fontFamily,
                fontSize,
                InlineStyle.FontStyle.values().find {
                    fontStyleCode != null && it.code == fontStyleCode
                },
                InlineStyle.FontWeight.values().find {
                    fontWeightWeight != null && it.weight == fontWeightWeight
                },
                breakStrategy,
                allCaps
            )
        }

        /**
         * Reads the indent and spacing dimensions, then passes the same array to parseTextStyle
         * for the block's inline style, which also recycles it.
         */
        fun parseBlockStyle(styledAttributes: TypedArray): ParagraphStyle {
            var leftIndent: Float? = null
            var lineSpacing: Float? = null
            var spaceLines: Float? = null

            for(styleIndex in 0 until styledAttributes.indexCount) {
                when(val styleAttr = styledAttributes.getIndex(styleIndex)) {
                    11 -> leftIndent =
                        styledAttributes.getDimension(styleAttr, 0f)
                    12 -> lineSpacing =
                        styledAttributes.getDimension(styleAttr, 0f)
                    16 -> spaceLines =
                        styledAttributes.getDimension(styleAttr, 0f)
                }
            }
            val spanStyle = parseTextStyle(styledAttributes)

            // recycle() is called in parseTextStyle
            return ParagraphStyle(
                spanStyle,
                leftIndent,
                lineSpacing,
                spaceLines
            )
        }
    }

    /**
     * Serializes each block in order: a paragraph becomes "<p>" and its inlines and "</p>\n", and
     * a list becomes "<ol>\n" or "<ul>\n", then its items, then the closing tag on its own line.
     */
    var html: String
        get() {
            val output = StringBuilder()
            richText.blocks.forEach { block ->
                when (block) {
                    is Paragraph -> {
                        output.append("<p>")
                        output.appendHtmlInlines(block.content)
                        output.append("</p>\n")
                    }
                    is OrderedList -> {
                        output.append("<ol>\n")
                        output.appendHtmlItems(block.items)
                        output.append("</ol>\n")
                    }
                    is UnorderedList -> {
                        output.append("<ul>\n")
                        output.appendHtmlItems(block.items)
                        output.append("</ul>\n")
                    }
                }
            }
            return output.toString()
        }
        set(value) {
            // The parsed result goes through the richText setter, so setting html re-renders the
            // view.
            richText = RichText.fromHtml(value)
        }

    var markdown: String
        get() {
            // A separator newline is added before every block except the first; for example, a
            // paragraph followed by a list gives its inlines, "\n", a blank line, then the list
            // items.
            var firstBlock = true
            val output = StringBuilder()
            richText.blocks.forEach { block ->
                if (!firstBlock) output.append('\n')
                firstBlock = false
                when (block) {
                    is Paragraph -> {
                        output.appendMarkdownInlines(block.content)
                        output.append("\n")
                    }
                    is OrderedList -> {
                        // Numbering is 1-based from the item index, so the third item starts with
                        // " 3. "; unordered items start with " - ".
                        block.items.forEachIndexed { itemIndex, items ->
                            output.append(" ")
                            output.append(itemIndex + 1)
                            output.append(". ")
                            output.appendMarkdownInlines(items)
                            output.append("\n")
                        }
                    }
                    is UnorderedList -> {
                        block.items.forEach { items ->
                            output.append(" - ")
                            output.appendMarkdownInlines(items)
                            output.append("\n")
                        }
                    }
                }
            }
            return output.toString()
        }
        set(value) {
            // Like the html setter, this parses the text and re-renders through the richText
            // setter.
            richText = RichText.fromMarkdown(value)
        }

    /**
     * Currently displayed rich text object. Setting this internally triggers a re-render while
     * disabling the need for an explicit invalidate flow.
     */
    var richText = RichText(emptyList())
        set(value) {
            // Assigning a value equal by != keeps the current text and skips re-rendering.
            if (field != value) {
                field = value

                // The builder belongs to the renderer and is reused on every render, so it is
                // cleared before the blocks are appended.
                renderer.builder.clear()
                value.blocks.forEachIndexed { i, block ->
                    if (i > 0) renderer.builder.append("\n")
                    // The start is taken after the separator, so block spans exclude it; for
                    // example, after a first block "ab", the second block starts at 3.
                    val blockStart = renderer.builder.length
                    when(block) {
                        is Paragraph -> {
                            // A missing handler or style gives null, so the inlines render with no
                            // base style and no paragraph span is applied.
                            val handlerPair = renderer.handlers[Paragraph::class.java.simpleName]
                            val style = handlerPair?.style as? ParagraphStyle
                            block.content.forEach { inline ->
                                renderer.render(inline, style?.inlineStyle)
                            }
                            // The paragraph span is applied only after all inlines are appended,
                            // so it covers the whole block range.
                            handlerPair?.handler?.applySpan(renderer.builder, blockStart, renderer.builder.length, style)
                        }
                        is OrderedList -> {
                            val handlerPair = renderer.handlers[OrderedList::class.java.simpleName]
                            val style = handlerPair?.style as? ListStyle
                            // The item handler pair and true, which marks the list as ordered, let
                            // renderList style each item and its prefix.
                            val styledAttrsPair = renderer.handlers[OrderedList.Init::class.java.simpleName]
                            block.items.forEachIndexed { index, items ->
                                renderer.renderList(index, items, styledAttrsPair, true)
                            }
                            handlerPair?.handler?.applySpan(renderer.builder, blockStart, renderer.builder.length, style)
                        }
                        is UnorderedList -> {
                            val handlerPair = renderer.handlers[UnorderedList::class.java.simpleName]
                            val style = handlerPair?.style as? ListStyle
                            val styledAttrsPair = renderer.handlers[UnorderedList.Init::class.java.simpleName]
                            // False marks the list as unordered for renderList.
                            block.items.forEachIndexed { index, items ->
                                renderer.renderList(index, items, styledAttrsPair, false)
                            }
                            handlerPair?.handler?.applySpan(renderer.builder, blockStart, renderer.builder.length, style)
                        }
                    }
                }
                // The text is set as SPANNABLE so the spans applied above are kept on the view's
                // text.
                setText(renderer.builder, BufferType.SPANNABLE)
            }
        }


}
