package bj

/** A job state boxed so that it is stored as a plain value; [a] is the state itself. */
class a1_2(@JvmField val a: Any?)
