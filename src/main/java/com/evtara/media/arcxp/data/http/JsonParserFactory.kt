/*
 * Provides two kotlinx.serialization Json configurations: a lenient general one, and an ArcXP one
 * that also registers fallback deserializers for polymorphic model types. Through these fallbacks,
 * unrecognized type discriminators decode to Unknown variants instead of failing. Each fallback is
 * picked by a function that receives the discriminator read from the input, possibly null, and
 * returns the serializer to use.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpImage
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbed
import com.evtara.media.arcxp.data.model.embed.ArcxpCustomEmbedProperty
import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.arcxp.data.model.page.ArcxpUnknownComponent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Instrumented
internal object JsonParserFactory {

  /**
   * Each block registers only a default deserializer, which is consulted when the discriminator
   * names no subclass registered for that base type; this module registers no subclasses itself.
   */
  private val serializersModule = SerializersModule {
    // Content Elements Polymorphims
    polymorphic(ArcxpContentElement::class) {
      defaultDeserializer { className ->
        unknownContentElementDeserializer(className)
      }
    }

    // Promo Item Types Polymorphism
    polymorphic(ArcxpPromoItem::class) {
      defaultDeserializer { className ->
        unknownPromoItemDeserializer(className)
      }
    }

    // Custom Embeds polymorphism
    polymorphic(ArcxpCustomEmbed::class) {
      defaultDeserializer { className ->
        customEmbedDeserializer(className)
      }
    }
    polymorphic(ArcxpCustomEmbedProperty::class) {
      defaultDeserializer { className ->
        customEmbedPropertyDeserializer(className)
      }
    }

    // Image Credit Source
    // Image Credit  Types polymorphism
    polymorphic(ArcxpImage.ImageCreditSource::class) {
      defaultDeserializer { className ->
        imageCreditSourceDeserializer(className)
      }
    }

    // Page Layout
    polymorphic(ArcxpPageLayoutComponent::class) {
      defaultDeserializer { className ->
        pageLayoutComponentDeserializer(className)
      }
    }
    polymorphic(ArcxpListContentConfig::class) {
      defaultDeserializer { className ->
        listContentConfigDeserializer(className)
      }
    }
  }


  /**
   * Shares the lenient flags with arcxpJson, but it has no polymorphic module and ignores
   * alternative key names.
   */
  private val defaultJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    useAlternativeNames = false
    // Nulls for non-null fields that have defaults, and unknown enum values, fall back to the
    // property default instead of failing the decode.
    coerceInputValues = true
  }

  private val arcxpJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    allowSpecialFloatingPointValues = true
    // Unlike the default parser, this one honors alternative keys declared with JsonNames.
    useAlternativeNames = true
    coerceInputValues = true
    serializersModule = this@JsonParserFactory.serializersModule
  }

  /**
   * Json parser for types in the arc xp application
   * */
  val arcxp: Json
    get() = arcxpJson

  /**
   * Lenient Json parser for general data classes
   * */
  val default: Json
    get() = defaultJson


  // Default deserializers for polymorphic types, chosen by class discriminator

  private fun unknownContentElementDeserializer(className: String?): DeserializationStrategy<ArcxpContentElement> {
    // Ignores className, so every unmatched content element type, including a missing one, maps to
    // the same Unknown serializer.
    return ArcxpContentElement.Unknown.serializer()
  }

  private fun unknownPromoItemDeserializer(className: String?): DeserializationStrategy<ArcxpPromoItem> {
    return ArcxpPromoItem.Unknown.serializer()
  }

  private fun customEmbedDeserializer(className: String?): DeserializationStrategy<ArcxpCustomEmbed> {
    return when {
      // Discriminators starting with custom_powerup, such as custom_powerup_poll, decode as
      // Powerup; any other value, or a missing one, decodes as Unknown.
      className?.startsWith("custom_powerup") == true -> {
        ArcxpCustomEmbed.Powerup.serializer()
      }

      else -> ArcxpCustomEmbed.Unknown.serializer()
    }
  }

  private fun customEmbedPropertyDeserializer(className: String?): DeserializationStrategy<ArcxpCustomEmbedProperty> {
    return ArcxpCustomEmbedProperty.Unknown.serializer()
  }

  private fun imageCreditSourceDeserializer(className: String?): DeserializationStrategy<ArcxpImage.ImageCreditSource> {
    return ArcxpImage.ImageCreditSource.ImageCreditSourceUnknown.serializer()
  }

  /**
   * Returns the concrete ArcxpUnknownComponent strategy, which the polymorphic builder accepts
   * because it is a subtype of ArcxpPageLayoutComponent.
   */
  private fun pageLayoutComponentDeserializer(className: String?): DeserializationStrategy<ArcxpUnknownComponent> {
    return ArcxpUnknownComponent.serializer()
  }

  private fun listContentConfigDeserializer(className: String?): DeserializationStrategy<ArcxpListContentConfig> {
    return ArcxpListContentConfig.Unknown.serializer()
  }
}
