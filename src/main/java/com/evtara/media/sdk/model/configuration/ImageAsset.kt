/*
 * Models a configured image as either a bundled resource name ("local") or a URL with a
 * placeholder name ("remote"), and turns either into a view-model image descriptor. Names are
 * looked up in ZenvaZoImageResources with valueOf, so a null or unmatched name becomes no image.
 * The companion object offers a polymorphic serializer, plus a module that registers both
 * subclasses; a format has to be given that module before the serializer can decode either
 * subtype.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
sealed class ImageAsset : java.io.Serializable {
  @Serializable
  @SerialName(LocalImageAsset.TYPE_NAME)
  data class LocalImageAsset(val image: String? = null) : ImageAsset() {
    companion object {
      const val TYPE_NAME = "local"
    }

    /**
     * Kept out of serialized data; the SerialName discriminator identifies the subtype.
     */
    @Transient
    override val type = TYPE_NAME
  }

  @Serializable
  @SerialName(RemoteImageAsset.TYPE_NAME)
  data class RemoteImageAsset(
    val imageUrl: String? = null,
    val placeholderImageResource: String? = null,
  ) : ImageAsset() {
    companion object {
      const val TYPE_NAME = "remote"
    }

    @Transient
    override val type = TYPE_NAME
  }

  abstract val type: String

  // Resolves a resource name to a known image, falling back to none for unknown or missing names.
  private fun toImageResource(name: String?): VMDImageResource {
    return if (name != null) {
      try {
        ZenvaZoImageResources.valueOf(name)
      } catch (e: IllegalArgumentException) {
        VMDImageResource.none
      }
    } else {
      VMDImageResource.none
    }
  }

  /**
   * The when needs no else branch because the class is sealed. A null imageUrl still produces a
   * Remote descriptor.
   */
  internal fun toImageDescriptor() = when (this) {
    is LocalImageAsset -> VMDImageDescriptor.Local(toImageResource(image))
    is RemoteImageAsset -> VMDImageDescriptor.Remote(imageUrl, toImageResource(placeholderImageResource))
  }

  companion object {
    val serializer: PolymorphicSerializer<ImageAsset> = PolymorphicSerializer(ImageAsset::class)
    /**
     * Built on the first getSerializerModule call and reused after that.
     */
    private val serializerModule = lazy { createSerializersModule() }

    private fun createSerializersModule() = SerializersModule {
      polymorphic(ImageAsset::class) {
        subclass(LocalImageAsset::class, LocalImageAsset.serializer())
        subclass(RemoteImageAsset::class, RemoteImageAsset.serializer())
      }
    }

    fun getSerializerModule() = serializerModule.value
  }
}
