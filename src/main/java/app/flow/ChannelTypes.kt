package app.flow

/** The producer scope and channel of FlowBuildersKt, over elements of any type. */
typealias ProducerScope = kotlinx.coroutines.channels.ProducerScope<Any?>

typealias ReceiveChannel = kotlinx.coroutines.channels.ReceiveChannel<Any?>
