/*
 * Turns the cart engine's flat component list into the rows the cart body shows, and edits those
 * rows afterward. getBodyDatas sorts components into valid rows, invalid goods cells and
 * recommendations. mergeBodyComponents then rebuilds one list: valid rows, invalid cells reordered
 * by partitionByBatchRemove, the invalid group header, the tip and, when more than five goods
 * cells are counted, the recommendations. Other methods count rows, append tip or recommendation
 * rows, and set or clear edit status on shop and goods rows of a list already built.
 */
package com.taobao.android.trade.cart.ui;

import com.taobao.android.trade.cart.utils.CartLogger;
import com.taobao.android.trade.recommend.component.RecommendComponent;
import com.taobao.wireless.trade.mcart.sdk.co.CartComponent;
import com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent;
import com.taobao.wireless.trade.mcart.sdk.engine.CartEngine;

import java.util.ArrayList;
import java.util.List;

public class CartViewBuilder {

	/**
	 * The CartEngine singleton fetched at construction; free() forwards to it.
	 */
	private CartEngine engine;

	public CartViewBuilder() {
		engine = CartEngine.getInstance();
	}

	/**
	 * Returns null for a null list and skips null entries. The hasInvalid argument is not read.
	 */
	public List<CartComponent> getBodyDatas(List<CartComponent> components, boolean hasInvalid) {
		CartLogger.Logd("CartViewBuilder", "getBodyDatas");
		if (components == null) {
			return null;
		}

		List<CartComponent> bodyComponents = new ArrayList<CartComponent>();
		List<CartComponent> invalidComponents = new ArrayList<CartComponent>();
		List<CartComponent> recommendComponents = new ArrayList<CartComponent>();
		InvalidGroupComponent invalidGroupComponent;
		ShopComponent shopComponent = null;

		for (CartComponent component : components) {

			if( component == null) {
				continue;
			}

			if (component instanceof RecommendComponent) {
				recommendComponents.add(component);
				continue;
			}
			    
			// The most recent shop is remembered so that a later bundle-type promotion can be
			// attached to it.
			if (component instanceof ShopComponent) {
				bodyComponents.add(component);
				shopComponent = (ShopComponent)component;
				continue;
			}

			// A valid goods cell becomes a body row. An invalid one goes to the invalid list only
			// when it also has item info; otherwise, or when itemComponent is null, it is dropped.
			if (component instanceof GoodsCellComponent) {
				GoodsCellComponent goodsCellComponent = (GoodsCellComponent) component;
				if (goodsCellComponent.itemComponent != null
						&& goodsCellComponent.itemComponent
						.isValid())
					bodyComponents.add(component);

				if (goodsCellComponent.itemComponent != null
						&& !goodsCellComponent.itemComponent
						.isValid()
						&& goodsCellComponent.itemInfoComponent != null) {
					invalidComponents.add(component);
					continue;
				}

				continue;
			}

			// An order row is kept only when its promotion exists and has at least one title.
			if (component instanceof OrderComponent) {
				OrderComponent orderComponent = (OrderComponent) component;
				if (orderComponent.getPromotionComponent() != null
						&& orderComponent.getPromotionComponent().getTitles()
						.size() > 0)
					bodyComponents.add(component);
				continue;
			}

			if (component instanceof BundleComponent) {
				bodyComponents.add(component);
				continue;
			}

			// The SDK's own bundle component, not the synthetic BundleComponent above. When it is
			// invalid it becomes an invalid group header carrying its title and count. It also
			// always ends the current shop, so later bundle promotions cannot attach to that shop.
			if (component instanceof com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent) {
				com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent
						dto = (com.taobao.wireless.trade.mcart.sdk.co.biz.BundleComponent) component;
				if (dto != null && (!dto.isValid())) {
					invalidGroupComponent = new InvalidGroupComponent();
					invalidGroupComponent.setTitle(dto.getInvalidTitle());
					invalidGroupComponent.setNum(dto.getInvalidCount());
					invalidGroupComponent.setHasInvalid(true);
					bodyComponents.add(invalidGroupComponent);
				}
				
				shopComponent = null;
				continue;
			}

			// A promotion is never a row itself. It is only attached to the current shop, and only
			// when it has titles and its promotion type is "bundle".
			if (component instanceof PromotionComponent) {
				com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent promotionComponent = (com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent) component;
				if (promotionComponent != null
						&& promotionComponent.getTitles() != null
						&& promotionComponent.getPromotionType().equals("bundle")) {
					if (shopComponent != null) {
						shopComponent
								.setPromotionComponent((com.taobao.wireless.trade.mcart.sdk.co.biz.PromotionComponent)component);
					}
				}
				continue;
			}

			if (component instanceof TipComponent) {
				bodyComponents.add(component);
				continue;
			}
		}
		return mergeBodyComponents(bodyComponents, invalidComponents,
				recommendComponents);
	}


	public List<GoodsCellComponent> getInvalidDatas(
			List<CartComponent> components) {
		if (components == null) {
			return null;
		}

		List<GoodsCellComponent> invalidComponents = new ArrayList<GoodsCellComponent>();
		GoodsCellComponent invalidComponent;

		for (CartComponent component : components) {
			if (component == null ||!(component instanceof GoodsCellComponent))
				continue;

			invalidComponent = (GoodsCellComponent) component;
			if (invalidComponent.itemComponent == null
					|| invalidComponent.itemComponent.isValid())
				continue;
			invalidComponents.add(invalidComponent);
		}
		return invalidComponents;
	}


	/**
	 * Tip and invalid group header entries are held aside, the last one of each winning. The
	 * synthetic BundleComponent is not copied into the result; it only marks the goods cell seen
	 * before it as the last one. GoodNum counts valid goods cells and then invalid ones.
	 */
	private List<CartComponent> mergeBodyComponents(
			List<CartComponent> bodyComponents,
			List<CartComponent> invalidComponents,
			List<CartComponent> recommendComponents) {
		InvalidGroupComponent invalidGroupComponent = null;
		TipComponent tipComponent = null;
		boolean shouldShowGoodsCell = true;
		int GoodNum = 0;

		List<CartComponent> mergedBodyComponents = new ArrayList<CartComponent>(
				bodyComponents.size());

		GoodsCellComponent lastGoodsCellComponent = null;

		for (CartComponent component : bodyComponents) {
			if (component instanceof TipComponent) {
				tipComponent = (TipComponent) component;
			} else if (component instanceof InvalidGroupComponent) {
				invalidGroupComponent = (InvalidGroupComponent) component;
			} else {
				if (component instanceof BundleComponent) {
					if (lastGoodsCellComponent != null)
						lastGoodsCellComponent.setIsLastOne(true);
				} else if (component instanceof GoodsCellComponent) {
					lastGoodsCellComponent = (GoodsCellComponent) component;
					GoodNum ++;
					mergedBodyComponents.add(component);
				} else {
					mergedBodyComponents.add(component);
				}
			}
		}

		// With no invalid cells the header is discarded even when getBodyDatas produced one, so
		// invalid cells and the header appear only together.
		if (invalidComponents != null && invalidComponents.size() > 0) {
			// 只要有一个失效商品可以批量删除，才显示失效分组
			shouldShowGoodsCell = false;
			for (CartComponent component : invalidComponents) {
				if (component instanceof GoodsCellComponent && ((GoodsCellComponent) component).itemComponent.isCanBatchRemove()) {
					shouldShowGoodsCell = true;
				}
			}
		} else {
			invalidGroupComponent = null;
		}
		// Invalid cells are added before their header. The header is shown only if at least one
		// invalid cell can be batch removed, but the cells are added either way.
		if (invalidGroupComponent != null) {
			if (invalidComponents != null && invalidComponents.size() > 0) {
				List<CartComponent> list = partitionByBatchRemove(invalidComponents);
				for (CartComponent dto : list) {
					mergedBodyComponents.add(dto);
					GoodNum ++;
				}
			}

			if (shouldShowGoodsCell) {
				mergedBodyComponents.add(invalidGroupComponent);
			}
		}

		if (tipComponent != null) {
			mergedBodyComponents.add(tipComponent);
		}

		// Recommendations are appended only when more than five goods cells were counted. For
		// example, 4 valid and 2 invalid cells give 6 and the recommendations are shown; 4 and 1
		// give 5 and they are left out.
		if (recommendComponents != null && recommendComponents.size() > 0) {
			if (mergedBodyComponents != null && mergedBodyComponents.size() > 0
					|| invalidGroupComponent != null) {
				if (GoodNum > 5) {
					for (CartComponent component : recommendComponents) {
						mergedBodyComponents.add(component);
					}
				}
			}
		}

		return mergedBodyComponents;
	}

	/**
	 * 根据是否可以批量删除来进行排序，使可以批量删除的排列在最后
	 */
	private List<CartComponent> partitionByBatchRemove(
			List<CartComponent> components) {
		if (components == null) {
			return null;
		}

		List<CartComponent> listNotCanBatchRemove = new ArrayList<CartComponent>(
				components.size());

		/* 首先把不可以使用批量删除的放在队首 */
		for (CartComponent component : components) {
			if (component instanceof GoodsCellComponent) {
				GoodsCellComponent goodsCellComponent = (GoodsCellComponent) component;
				if (!goodsCellComponent.itemComponent.isCanBatchRemove()) {
					listNotCanBatchRemove.add(goodsCellComponent);
				}
			}
		}

		/* 把可以使用批量删除的放在队尾 */
		for (CartComponent component : components) {
			if (component instanceof GoodsCellComponent) {
				GoodsCellComponent goodsCellComponent = (GoodsCellComponent) component;
				if (goodsCellComponent.itemComponent.isCanBatchRemove()) {
					listNotCanBatchRemove.add(goodsCellComponent);
				}
			}
		}

		return listNotCanBatchRemove;
	}

	public void free() {
		engine.free();
	}

	/**
	 * Counts shop, goods cell, order, synthetic bundle and invalid group rows; tips,
	 * recommendations and any other rows are not counted. A null list gives 0.
	 */
	public int getBodyComponentNum(List<CartComponent> list) {
		int length = 0;
		if( list == null)
			return length;
		for (CartComponent component : list) {
			if (component instanceof ShopComponent) {
				length++;
			} else if (component instanceof GoodsCellComponent) {
				length++;
			} else if (component instanceof OrderComponent) {
				length++;
			} else if (component instanceof BundleComponent) {
				length++;
			} else if (component instanceof InvalidGroupComponent) {
				length++;
			} else {
				continue;
			}
		}
		return length;
	}

	public void addComponentAtEndOfBody(List<CartComponent> components) {
		// The appended tip has no text set, so getTipString returns null.
		TipComponent tipComponent = new TipComponent();
		if (components != null)
			components.add(tipComponent);
	}

	public void addRecommendComponent(List<CartComponent> components,
			RecommendComponent component) {
		// The fragment builds its rows twice from one answer (setData, then delayToShowList): add once.
		if (components != null && !components.contains(component))
			components.add(component);
	}

	/**
	 * Appends every recommendation in order, without the duplicate check the single-item method
	 * makes.
	 */
	public void addRecommendComponentList(List<CartComponent> components, ArrayList<RecommendComponent> recommendComponents) {
		if (components != null && recommendComponents != null && recommendComponents.size() > 0) {
			for (CartComponent component : recommendComponents) {
				components.add(component);
			}
		}
	}

	/**
	 * 切换商品的选择编辑状态
	 */
	public void switchItemEditStatus(List<CartComponent> components, ShopComponent shopComponent) {
		// Edit status propagates from the matching shop to the goods cells that follow it,
		// stopping at the next non-goods row. With [ShopA, G1, G2, Order, G3] and ShopA matched,
		// G1 and G2 are updated but G3 is not. Every ShopComponent in the list must have a shop
		// with a non-null id.
		if (shopComponent != null && components != null && components.size() > 0) {
			boolean isChange = false;
			boolean editStatus = shopComponent.getEditStatus();

			for (CartComponent component : components) {
				if (component instanceof GoodsCellComponent) {
					if (isChange) {
						((GoodsCellComponent) component).setEditStatus(editStatus);
					}
				} else if (component instanceof ShopComponent) {
					if (((ShopComponent) component).getShopComponent().getId().equals(shopComponent.getShopComponent().getId())) {
						isChange = true;
						((ShopComponent) component).setEditStatus(editStatus);
					} else {
						isChange = false;
					}
				} else {
					isChange = false;
				}
			}
		}
	}

	/**
	 * 重置所有商品和店铺的编辑状态
	 */
	public void resetItemEditStatus(List<CartComponent> components) {
		// Clears edit status on every goods cell and shop row; other rows are left untouched.
		if (components != null && components.size() > 0) {
			for (CartComponent component : components) {
				if (component instanceof GoodsCellComponent) {
					((GoodsCellComponent) component).setEditStatus(false);
				} else if (component instanceof ShopComponent) {
					((ShopComponent) component).setEditStatus(false);
				}
			}
		}
	}
}
