// Stand-in for the JSON classes: Gson's own under their names, and renamed wrappers that hand on to Gson.
package H4

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull

typealias Gson = com.google.gson.Gson
typealias JsonObject = com.google.gson.JsonObject

class n_2 {
    private val gson = GsonBuilder().registerTypeAdapter(t_2::class.java, JsonDeserializer { json, _, _ -> t_2(json.asJsonObject) }).create()

    fun <T> d(cls: Class<T>, json: String?): T = gson.fromJson(json, cls)

    fun <T> b(element: Element, cls: Class<T>): T = gson.fromJson(element.value, cls)
}

class t_2(private val json: JsonObject) {
    fun l(key: String) = Element(json[key] ?: JsonNull.INSTANCE)
}

class Element(val value: JsonElement) {
    fun j(): String = value.asString
}
