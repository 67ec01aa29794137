// Stand-ins for the VK SDK DI's node graph: which context or component uses which component.
package com.vk.di.core

import com.vk.di.ComponentKey
import com.vk.di.component.DiComponent
import com.vk.di.component.factory.DiComponentProvider
import com.vk.di.context.DiContextImpl
import kotlin.reflect.KClass

/** Key of a node in the graph. */
sealed interface NodeKey

/** Key of a component: its class and optional key. */
data class ComponentNodeKey<C : DiComponent>(val kClass: KClass<C>, val componentKey: ComponentKey<*>?) : NodeKey

/** Key of a context. */
data class DiContextNodeKey(val diContext: DiContextImpl) : NodeKey

/** A node of the graph with the components it depends on. */
sealed class Node {
    abstract val nodeKey: NodeKey
    val dependencies: MutableSet<ComponentNode> = HashSet()
}

/** A created component and the nodes that use it. */
class ComponentNode(override val nodeKey: ComponentNodeKey<*>, val component: DiComponent) : Node() {
    val consumers: MutableSet<Node> = HashSet()
}

/** A context as a user of components. */
class DiContextNode(override val nodeKey: DiContextNodeKey, val diContext: DiContextImpl) : Node()

/** The nodes of one context. */
class Nodes {
    private val nodes = HashMap<NodeKey, Node>()

    fun getNode(key: NodeKey): Node? = nodes[key]

    fun addNode(key: NodeKey, node: Node) {
        nodes[key] = node
    }

    fun removeNode(key: NodeKey) {
        nodes.remove(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun <N : Node> getOrCreateNode(key: NodeKey, create: () -> N): N = nodes.getOrPut(key, create) as N

    companion object {
        fun attachConsumerToDependency(consumer: Node, dependency: ComponentNode) {
            consumer.dependencies.add(dependency)
            dependency.consumers.add(consumer)
        }

        fun detachConsumerFromDependency(consumer: Node, dependency: ComponentNode) {
            consumer.dependencies.remove(dependency)
            dependency.consumers.remove(consumer)
        }
    }
}

/** What a factory obtains its dependencies from; it remembers what was obtained. */
class DiComponentProviderImpl(private val diContext: DiContextImpl) : DiComponentProvider {
    val obtainedComponentNodes: MutableList<ComponentNode> = ArrayList()

    fun <C : DiComponent> obtain(key: ComponentNodeKey<C>): C {
        val node = diContext.ownerContextOf(key).getComponentNode(key)
        obtainedComponentNodes.add(node)
        @Suppress("UNCHECKED_CAST")
        return node.component as C
    }
}
