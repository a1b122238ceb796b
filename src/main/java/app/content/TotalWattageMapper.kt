package app.content

object TotalWattageMapper : Function1<dk.ixvovo.bright.consumption.model.SessionPeriod, Any?> {
    /**
     * Only totalWattageNetwork is used; other period fields are ignored.
     */
    override fun invoke(period: dk.ixvovo.bright.consumption.model.SessionPeriod): Any? = qk.c_2.a(period.totalWattageNetwork)
}
