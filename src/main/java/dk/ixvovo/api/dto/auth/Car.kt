/*
 * Car record with id, name, type, AC and DC plug types, and an optional image URL.
 */
package dk.ixvovo.api.dto.auth

data class Car(
    val id: String,
    val name: String,
    val type: String,
    val acPlugType: String,
    val dcPlugType: String,
    val imageUrl: String?
)
