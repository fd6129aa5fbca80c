package app.layout2

/** Click target an item of [VeilAdapter] may hand its clicks to. */
interface ClickTarget
