/*
 * Pairs a span handler with the optional style registered alongside it.
 */
package spannable.style

import spannable.handler.SpanHandler

class HandlerEntry(
  val handler: SpanHandler,
  val style: Style?
)
