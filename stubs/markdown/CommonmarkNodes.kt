// Stand-in for the commonmark-java node classes that the app names (org.commonmark:commonmark, not served).
package org.commonmark.node

abstract class Node

class Link(val destination: String, val title: String?) : Node()

class ThematicBreak : Node()
