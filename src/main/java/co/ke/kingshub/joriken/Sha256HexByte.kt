/*
 * Formats one byte as two lowercase hex digits, e.g. 10 gives 0a and -1 gives ff.
 */
package co.ke.kingshub.joriken

internal object Sha256HexByte : (Byte) -> CharSequence {

	override fun invoke(it: Byte): CharSequence {
		return "%02x".format(it)
	}
}
