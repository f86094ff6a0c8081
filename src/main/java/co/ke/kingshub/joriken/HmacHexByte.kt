package co.ke.kingshub.joriken

// Formats a single byte as two lowercase hex digits.
internal object HmacHexByte : (Byte) -> CharSequence {
    /**
     * Negative bytes print as unsigned, so -1 gives "ff" and 10 gives "0a".
     */
    override fun invoke(b: Byte): CharSequence {
        return String.format("%02x", b)
    }
}
