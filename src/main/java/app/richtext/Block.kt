/*
 * Sealed root for block-level content, which HtmlParser.parseBlocks builds into lists.
 */
package app.richtext

sealed class Block
