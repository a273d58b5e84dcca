// Stand-in for Forge 1.11's event bus: post calls each registered @SubscribeEvent method that takes the event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void register(Object target) {
		for (Method m : target.getClass().getMethods()) {
			if (m.isAnnotationPresent(SubscribeEvent.class)) {
				handlers.add(new Object[] {target, m});
			}
		}
	}

	public void post(Object event) throws Exception {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				m.invoke(h[0], event);
			}
		}
	}
}
