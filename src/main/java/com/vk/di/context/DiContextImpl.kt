/*
 * Keeps components as nodes in a dependency graph and removes them once nothing consumes them.
 * obtainComponent first asks the global holder; otherwise it gets or builds the node and records
 * this context's node as its consumer. Building uses the factory registered on the application
 * context and links the nodes the factory obtained as dependencies. Because ownerContextOf always
 * returns the application context, every component node lives in that context's Nodes. onCleared
 * removes this context's node and, recursively, any node left without consumers.
 */
package com.vk.di.context

import com.vk.di.ObtainComponent
import com.vk.di.component.DiComponent
import com.vk.di.component.PermanentDiComponent
import com.vk.di.component.factory.DiComponentFactoryWrapper
import com.vk.di.core.ComponentNode
import com.vk.di.core.ComponentNodeKey
import com.vk.di.core.DiComponentProviderImpl
import com.vk.di.core.DiContextNode
import com.vk.di.core.DiContextNodeKey
import com.vk.di.core.Nodes
import kotlin.reflect.KClass

class DiContextImpl (
    private val name: String?,
    applicationDiContext: DiContextImpl?,
    private val parentDiContexts: List<DiContextImpl?>,
    private var associatedComponents: List<KClass<out DiComponent>>,
    private val obtainComponentHolder: ObtainComponent
) : DiContext {

    /**
     * Only the application context's map is read, by factoryWrapperFor, so factories must be
     * registered there to be found.
     */
    val factories = mutableMapOf<KClass<out DiComponent>, DiComponentFactoryWrapper>()

    /**
     * A null argument makes this context its own application context; that instance is then the
     * lock, the factory registry and the owner of component nodes.
     */
    private val applicationDiContext = applicationDiContext ?: this

    val isApplicationDiContext: Boolean
        get() = applicationDiContext == this

    /**
     * Gets or lazily creates the node for this context, looked up by a key built from this
     * instance.
     */
    private fun contextNode(): DiContextNode {
        val key = DiContextNodeKey(this)
        return nodes.getOrCreateNode(key) { DiContextNode(key, this) }
    }

    private fun removeContextNode() {
        val contextNodeCached = contextNode()
        // Iterates a copy because detaching changes the node's dependency set during the loop.
        val dependenciesCopy = HashSet(contextNodeCached.dependencies)
        dependenciesCopy.forEach { dependency ->
            Nodes.detachConsumerFromDependency(contextNode(), dependency)
            // Each released dependency is removed if it now has no consumers, which cascades into
            // its own dependencies.
            ownerContextOf(dependency.nodeKey).removeIfUnused(dependency)
        }
        nodes.removeNode(contextNodeCached.nodeKey)
    }

    @Suppress("UNCHECKED_CAST")
    fun <C : DiComponent> obtainComponent(componentNodeKey: ComponentNodeKey<C>): C {
        // A component found by the global holder is returned without a node, so it is neither
        // tracked nor released by onCleared.
        legacyGetComponent(componentNodeKey)?.let { return it as C }

        val lifecycleContextDiContext = ownerContextOf(componentNodeKey)
        // obtainComponent and onCleared both lock the application context, so building, attaching
        // and removal do not interleave across contexts.
        val componentNode = synchronized(applicationDiContext) {
            val componentNodeRef = lifecycleContextDiContext.getComponentNode(componentNodeKey)

            Nodes.attachConsumerToDependency(contextNode(), componentNodeRef)

            componentNodeRef
        }
        return componentNode.component as C
    }

    fun legacyGetComponent(componentNodeKey: ComponentNodeKey<out DiComponent>): DiComponent? =
        obtainComponentHolder.obtainDiComponent(componentNodeKey.kClass, componentNodeKey.componentKey)

    /**
     * Returns the existing node for the key; otherwise builds it and throws IllegalStateException
     * when no factory is registered for the class.
     */
    fun getComponentNode(componentNodeKey: ComponentNodeKey<out DiComponent>): ComponentNode {
        (nodes.getNode(componentNodeKey) as? ComponentNode)?.let { return it }
        val factoryWrapper = factoryWrapperFor(componentNodeKey)
        val diComponentProvider = DiComponentProviderImpl(this)
        val component = factoryWrapper.createComponent(diComponentProvider, componentNodeKey.componentKey)
        val newComponentNode = ComponentNode(componentNodeKey, component)
        nodes.addNode(componentNodeKey, newComponentNode)
        // The provider records nodes the factory obtained while building; making each a dependency
        // keeps them alive as long as the new node has consumers.
        diComponentProvider.obtainedComponentNodes.forEach { dependency ->
            Nodes.attachConsumerToDependency(newComponentNode, dependency)
        }
        // Постоянные компоненты удерживаются узлом контекста
        if (component is PermanentDiComponent) {
            // This runs on the owner context, the application context, so a permanent component
            // stays until that context's onCleared even with no other consumer.
            Nodes.attachConsumerToDependency(contextNode(), newComponentNode)
        }
        return newComponentNode
    }

    private val nodes = Nodes()

    fun onCleared(): Unit = synchronized(applicationDiContext) {
        removeContextNode()
    }

    /**
     * Example: A depends on B; when A's last consumer detaches, A is removed, B loses consumer A,
     * and B is removed as well if A was its only consumer. A node with any consumer left stays.
     */
    private fun removeIfUnused(componentNode: ComponentNode) {
        if (componentNode.consumers.isEmpty()) {
            val dependenciesCopy = HashSet(componentNode.dependencies)
            dependenciesCopy.forEach { dependency ->
                Nodes.detachConsumerFromDependency(componentNode, dependency)
                ownerContextOf(dependency.nodeKey).removeIfUnused(dependency)
            }
            nodes.removeNode(componentNode.nodeKey)
        }
    }

    private fun factoryWrapperFor(key: ComponentNodeKey<*>) =
        applicationDiContext.factories[key.kClass]
            ?: throw IllegalStateException("No factory registered for ${key.kClass}")

    /**
     * Every key maps to the application context, whichever context asks.
     */
    fun ownerContextOf(componentNodeKey: ComponentNodeKey<*>): DiContextImpl =
        applicationDiContext

    /**
     * Registering again for the same class replaces the earlier factory.
     */
    fun <C : DiComponent> registerComponentFactory(kClass: KClass<C>, factory: DiComponentFactoryWrapper) {
        factories[kClass] = factory
    }

}
