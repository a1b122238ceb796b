package app.chargepoint

class ChargePointSticker(
    val cId: String,
    val pId: String
) {

    /** The charge point id read from the sticker. */
    val chargePointId: String get() = cId

    /** The connector (point) number read from the sticker. */
    val pointId: String get() = pId

    override fun toString(): String = "ChargePointSticker(cId=$cId, pId=$pId)"

    /**
     * Value equality on both ids is what lets the controller skip repeated detections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChargePointSticker) return false

        if (cId != other.cId) return false
        if (pId != other.pId) return false

        return true
    }

    /**
     * Kept consistent with equals, using the same two fields.
     */
    override fun hashCode(): Int {
        var result = cId.hashCode()
        result = 31 * result + pId.hashCode()
        return result
    }
}
