/*
 * Holds precompiled patterns for formatted CPF and CNPJ numbers, with the digit count of each
 * number group and the separators placed between groups.
 */
package checkout

import java.util.regex.Pattern

object DocumentPatterns {
    @JvmField
    val cpfPattern: Pattern = Pattern.compile("\\d{3}\\.\\d{3}\\.\\d{3}-\\d{2}")
    @JvmField
    val cpfWeights = listOf(3, 3, 3, 2)
    @JvmField
    val cpfSeparators = listOf('.', '.', '-')

    @JvmField
    val cnpjPattern: Pattern = Pattern.compile("\\d{2}\\.\\d{3}\\.\\d{3}/\\d{4}-\\d{2}")
    @JvmField
    val cnpjWeights = listOf(2, 3, 3, 4, 2)
    @JvmField
    val cnpjSeparators = listOf('.', '.', '/', '-')
}
