package app.tax2

/** The item_payment_summary_content row's item variable (BarrierTextBindingImpl); no member is read. */
class TaxSummaryItem
