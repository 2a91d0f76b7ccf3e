package com.evtara.media.articles.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evtara.media.articles.graphql.fragment.ArticleFields

/**
 * The article query [AcArticlesApi] sends: one article of a brand by its source id, with the
 * fields of [ArticleFields].
 */
data class GetArticleQuery(
    val brand: String,
    val sourceId: String,
) : Query<GetArticleQuery.Data> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("brand")
        StringAdapter.toJson(writer, customScalarAdapters, brand)
        writer.name("sourceId")
        StringAdapter.toJson(writer, customScalarAdapters, sourceId)
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = ObjectType.Builder("Query").build()).build()

    data class Data(val getArticle: GetArticle?) : Query.Data {
        data class GetArticle(val __typename: String) {
            companion object {
                fun articleFields(getArticle: GetArticle): ArticleFields = ArticleFields(getArticle.__typename)
            }
        }
    }

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var getArticle: Data.GetArticle? = null
            while (true) {
                when (reader.selectName(listOf("getArticle"))) {
                    0 -> getArticle = GetArticleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(getArticle)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("getArticle")
            GetArticleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getArticle)
        }
    }

    private object GetArticleAdapter : Adapter<Data.GetArticle> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data.GetArticle {
            var typename: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename"))) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data.GetArticle(typename ?: missingField(reader, "__typename"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data.GetArticle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    companion object {
        /** The SHA-256 of [OPERATION_DOCUMENT]. */
        const val OPERATION_ID: String = "b96f107fb6d53aeb54db13be26114718e2d762c646a72df58e541cac4ab6e274"

        const val OPERATION_DOCUMENT: String =
            "query GetArticle(\$brand: String!, \$sourceId: String!) { getArticle(brand: \$brand, sourceId: \$sourceId) { __typename ...articleFields } }  fragment articleFields on Article { __typename }"

        const val OPERATION_NAME: String = "GetArticle"
    }
}
